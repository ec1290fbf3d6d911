/*
 * Lets the user pick a past search key or type a new one, and hands the key back to the caller
 * through setResult with result code 100 and the searchkey extra. History comes from the App-level
 * SearchHistory when one exists. In onDestroy it is saved through SearchHistoryStore and written
 * back to App, so the next visit sees it. Typed searches go through SearchEditorActionListener.
 */
package com.cafe.gm.main.weitui.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cafe.gm.R;
import com.cafe.gm.adapter.ProductSeekAdapter;
import com.cafe.gm.app.App;
import com.cafe.gm.bean.common.SearchHistory;
import com.cafe.gm.util.SearchHistoryStore;

import java.util.ArrayList;

/*
搜索功能
 */
public class ProductSeek extends Activity implements View.OnClickListener,
                                 AdapterView.OnItemClickListener {

    private TextView cancelButton;
    private TextView clearHistoryButton;

    private ImageView clearInputButton;

    private ListView historyList;
    private ProductSeekAdapter historyAdapter;

    private SearchHistory searchHistory;
    ArrayList<String> historyKeys;
    String searchKey = "";
    EditText searchInput;

    private void initViews(){
        cancelButton = (TextView) findViewById(R.id.search_cancel);

        clearHistoryButton = (TextView) findViewById(R.id.search_clear_history);

        searchInput = (EditText) findViewById(R.id.search_input);

        clearInputButton = (ImageView) findViewById(R.id.search_clear);

        historyList = (ListView) findViewById(R.id.histroy_list);

        // Empty defaults, used when App holds no history; in that case no adapter or item listener
        // is set.
        searchHistory = new SearchHistory();

        historyKeys = new ArrayList<>();

        cancelButton.setOnClickListener(this);
        clearHistoryButton.setOnClickListener(this);
        clearInputButton.setOnClickListener(this);
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        if (App.getInstance().getSearchHistory() != null) {
            searchHistory = App.getInstance().getSearchHistory();
            historyKeys = searchHistory.getKeys();
            historyAdapter = new ProductSeekAdapter(this,historyKeys);
            historyList.setAdapter(historyAdapter);
            historyList.setOnItemClickListener(this);

            // The clear-history button is shown only when there is at least one key.
            if (historyKeys.size() != 0) {
                clearHistoryButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides the soft keyboard using the window token of the focused view.
     */
    final void hideKeyboard() {
        ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.search_cancel:
                // Cancel still returns result 100, with an empty key.
                Intent intent = new Intent();
                searchKey = "";
                intent.putExtra("searchkey",searchKey);
                setResult(100,intent);
                finish();
                break;
            case R.id.search_clear:
                searchInput.setText("");
                break;
            case R.id.search_clear_history:
                // Clears the keys in memory and refreshes the list; the cleared list is persisted
                // in onDestroy.
                historyKeys.clear();
                historyAdapter.notifyDataSetChanged();
                clearHistoryButton.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_seek_history);
        initViews();
    }

    @Override

    protected void onDestroy() {

        super.onDestroy();
        // Saved after super.onDestroy; the same list goes to SearchHistoryStore, to the
        // SearchHistory object and to App.
        SearchHistoryStore.save(historyKeys);
        searchHistory.setKeys(historyKeys);
        App.getInstance().setSearchHistory(searchHistory);
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//历史记录搜索
        hideKeyboard();
        // List positions map to keys in reverse order: with 5 keys, position 0 reads index 4, the
        // last key added.
        searchKey = historyKeys.get(historyKeys.size() - 1 - position);
        // The chosen key is appended again, so it becomes the last entry; its earlier copy stays
        // in the list.
        historyKeys.add(searchKey);
        Intent intent = new Intent();
        intent.putExtra("searchkey",searchKey);
        setResult(100, intent);
        finish();
    }
}
