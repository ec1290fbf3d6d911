/*
 * Shows a list of pop items of type "rm" that supports pull-to-refresh and load-more, and opens a
 * tapped item in CommWebviewActivity. initViews builds the request, the per-item string lists, the
 * refresh container and the load-more footer. A delayed RefreshRunnable and the PullRefreshHandler
 * drive loading. requestPopList sends the request through HttpHelper, with a PopListCallback that
 * receives the refresh and canSave flags. Item taps read the link, title and source lists at one
 * shared index.
 */
package com.cafe.gm.main.weitui.zixun;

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
import com.cafe.gm.bean.request.weitui.PopRequest;
import com.cafe.gm.bean.response.weitui.ResponseWeiTuiPopBean;
import com.cafe.gm.main.other.CommWebviewActivity;
import com.cafe.gm.view.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

public class WeiTuiPoplistActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {


    ListView listView;
    ItemListAdapter adapter;
    /**
     * These are parallel lists: onItemClick reads links, titles and sourceNames at the same index,
     * so each item must be added to every list together.
     */
    ArrayList<String> sourceNames, dates, titles, imageUrls, summaries, authors, links;

    LoadMoreListViewContainer loadMoreContainer;
    int page=1;
    PtrClassicFrameLayout refreshLayout;
    ResponseWeiTuiPopBean popBean;
    PopRequest popRequest;
    boolean hasMoreData = true, isRefreshing = true, canLoadMore = true;

    /**
     * This must run after setContentView, because every view here is looked up by id.
     */
    private void initViews() {
        listView = (ListView) findViewById(R.id.listView);
        popRequest = new PopRequest();
        // The type and app key are set once here and reused on this same request object for every
        // later request.
        popRequest.setType("rm");
        popRequest.setAppKey(getString(R.string.application_key));


        sourceNames = new ArrayList<String>();
        dates = new ArrayList<String>();
        titles = new ArrayList<String>();
        imageUrls = new ArrayList<String>();
        summaries = new ArrayList<String>();
        authors = new ArrayList<>();
        links = new ArrayList<>();

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.pullContainer);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(1000);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        // Queues the first refresh to run 150 ms later on the container's message queue, not
        // during onCreate itself.
        refreshLayout.postDelayed(new RefreshRunnable(this), 150);
        refreshLayout.setPtrHandler(new PullRefreshHandler(this));

        // empty zero-height header; list positions are offset by one because of it
        View headerPaddingView = new View(this);
        // A height of 0 keeps the header invisible while it still takes list position 0.
        AbsListView.LayoutParams headerPaddingLayoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        headerPaddingView.setLayoutParams(headerPaddingLayoutParams);
        listView.addHeaderView(headerPaddingView);


        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.loadMoreListViewContainer);
        loadMoreContainer.useDefaultFooter();
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandlerImpl(this));
    }

    final void requestPopList(Context context, PopRequest popRequest, int page, final boolean refresh, final boolean canSave) {
        // The response is handled by PopListCallback, which holds this activity and the refresh
        // and canSave flags. R.string.requesting supplies the progress text.
        HttpHelper.request(context, getString(R.string.requesting), ApiUrls.POP_LIST_URL, popRequest, new PopListCallback(this, refresh, canSave, context));
    }

    @Override
    public void onClick(View v) {
        // onCreate binds this to the title bar's center area, so tapping the title scrolls back to
        // the first row.
        listView.setSelection(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_weitui_poplist);

        dialogFragment.show(getFragmentManager(), getString(R.string.loading));

        mTitleHeaderBar.setTitle(getString(R.string.zixun_rizhong));
        mTitleHeaderBar.getRightViewContainer().setVisibility(View.GONE);
        mTitleHeaderBar.getCenterViewContainer().setOnClickListener(this);

        initViews();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts one for the header view, so tapping position 1 reads links.get(0). The link
        // must contain "p=" somewhere before "&c=", or the substring call below throws.
        String url = links.get(position-1);
        // value between "p=" and "&c=" in the link
        String p = url.substring(url.indexOf("p=") + 2, url.indexOf("&c="));
        Intent intent = new Intent(this, CommWebviewActivity.class);
        // The current user's uid is concatenated directly onto the end of the link.
        intent.putExtra(getString(R.string.url), url+ App.getInstance().getUserInfo().getUid());
        intent.putExtra(getString(R.string.title), titles.get(position-1));
        intent.putExtra(getString(R.string.source), sourceNames.get(position-1));
        intent.putExtra(getString(R.string.isJS), "1");
        intent.putExtra(getString(R.string.isShowWebViewSourceAuthor), p);

        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

        startActivity(intent);
    }
}
