/*
 * Shows a paged list of marketing activities with pull-to-refresh and load-more. Tapping an item
 * opens it in CommWebviewActivity. onCreate binds the list and then calls initView. initView
 * builds a request of type "yx" with page size 10, sets up the refresh layout and schedules an
 * automatic refresh 150 ms later. loadList sends the request it is given and passes the resetView
 * and hasMore flags to ResponseCallback. An item click reads that item's url, title and id from
 * the lists at position minus one.
 */
package com.cafe.gm.main.weitui.activite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cafe.gm.R;
import com.cafe.gm.adapter.ItemListAdapter;
import com.cafe.gm.app.App;
import com.cafe.gm.net.ApiUrls;
import com.cafe.gm.net.HttpHelper;
import com.cafe.gm.base.BaseActivity;
import com.cafe.gm.bean.response.RequestActiviteBean;
import com.cafe.gm.bean.response.weitui.ResponseActiviteBean;
import com.cafe.gm.main.other.CommWebviewActivity;
import com.cafe.gm.view.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

/**
 * 营销活动页面
 */
public class YingxiaoList extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    ListView listView;
    RequestActiviteBean request;
    PtrClassicFrameLayout refreshLayout;
    ItemListAdapter adapter;
    ArrayList<String> ids;
    ArrayList<String> dates;
    ArrayList<String> titles;
    ArrayList<String> images;
    ArrayList<String> summaries;
    ArrayList<String> links;
    ArrayList<String> urls;

    LoadMoreListViewContainer loadMoreContainer;

    ResponseActiviteBean response;

    int pageNo = 1;
    boolean hasMorePages = true;
    boolean hasMoreTwo = true;
    boolean hasMoreThree = true;

    /**
     * listView must already be assigned before this runs, because a header view is added to it
     * here; onCreate binds it first.
     */
    private void initView() {
        //加载实体
        request = new RequestActiviteBean();
        request.setType("yx");
        request.setPagesize("10");
        ids = new ArrayList<>();
        dates = new ArrayList<>();
        titles = new ArrayList<>();
        images = new ArrayList<>();
        summaries = new ArrayList<>();
        links = new ArrayList<>();
        urls = new ArrayList<>();

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.store_refresh_layout);

        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(1000);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);

        // The first load starts by itself 150 ms after setup.
        refreshLayout.postDelayed(new RefreshRunnable(this), 150);

        refreshLayout.setPtrHandler(new PtrHandlerImpl(this));

        // The zero-height header occupies list position 0, which is why onItemClick subtracts one.
        View header = new View(this);
        header.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        listView.addHeaderView(header);

        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.store_load_more_list_view_container);
        loadMoreContainer.useDefaultFooter();
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandlerImpl(this));
    }

    /**
     * The request argument is sent as given, so callers decide which request object and page go
     * out.
     */
    final void loadList(final Context context, final RequestActiviteBean request, final int type, final boolean resetView, final boolean hasMore) {
        HttpHelper.request(context, getString(R.string.other_wait), ApiUrls.BASE_URL, request, new ResponseCallback(this, resetView, hasMore, context));
    }

    @Override
    public void onClick(View view) {
        // The only listener registered here is on the title bar centre, and a tap on it scrolls
        // the list to the top.
        listView.setSelection(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weitui_yinxiao);
        mTitleHeaderBar.setTitle(getString(R.string.activity));
        mTitleHeaderBar.getRightViewContainer().setVisibility(View.GONE);
        mTitleHeaderBar.getCenterViewContainer().setOnClickListener(this);
        listView = (ListView) findViewById(R.id.store_listview);
        initView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 1, the first real row after the header, maps to index 0 in urls, titles and
        // ids.
        String url = urls.get(position - 1);
        // The url must contain "p=" before "&c=", otherwise substring throws. For example, in
        // "...?p=42&c=x" the value taken is "42".
        int first = url.indexOf("p=");
        int last = url.indexOf("&c=");
        String p = url.substring(first + 2, last);
        Intent intent = new Intent(this, CommWebviewActivity.class);
        // The uid is appended straight onto the end of the url with no separator.
        intent.putExtra(getString(R.string.address), url + App.getInstance().getUserInfo().getUid());
        intent.putExtra(getString(R.string.article_title), titles.get(position - 1));
        intent.putExtra(getString(R.string.id), ids.get(position - 1));
        intent.putExtra(getString(R.string.contenttype), "1");
        intent.putExtra(getString(R.string.from_more), p);
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT is added to the intent before CommWebviewActivity is
        // started.
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivity(intent);
    }
}
