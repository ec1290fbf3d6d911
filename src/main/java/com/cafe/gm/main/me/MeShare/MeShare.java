/*
 * Shows the signed-in user's shares as a list that can be sorted by three tabs, refreshed by
 * pulling down and extended page by page from a footer. initShareRequest builds one request bean
 * with the user's uid, ukey, model and initial sort rule. initViews then creates ten parallel
 * lists and schedules an automatic refresh whose handler requests page 1. requestShareList fills
 * the lists at matching indexes, the adapter reads them, and a tapped row copies its ten values
 * into MeShareRecord. The bean and the page counter are shared by the refresh, load-more and tab
 * handlers, so the bean must exist before initViews runs.
 */
package com.cafe.gm.main.me.MeShare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cafe.gm.R;
import com.cafe.gm.adapter.ShareListAdapter;
import com.cafe.gm.app.App;
import com.cafe.gm.base.BaseActivity;
import com.cafe.gm.base.BaseCallback;
import com.cafe.gm.bean.request.me.ShareRequestBean;
import com.cafe.gm.bean.response.me.ResponseMyShareBean;
import com.cafe.gm.net.ApiUrls;
import com.cafe.gm.net.HttpHelper;
import com.cafe.gm.util.JsonUtil;
import com.cafe.gm.util.ToastHelper;
import com.cafe.gm.view.loadmore.LoadMoreContainer;
import com.cafe.gm.view.loadmore.LoadMoreHandler;
import com.cafe.gm.view.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class MeShare extends BaseActivity implements View.OnClickListener {

    /**
     * Rebuilt on every successful full load. Load-more pages only notify the current instance,
     * because they append to the same lists it was built with.
     */
    ShareListAdapter shareAdapter;

    private RelativeLayout tabLayoutAll;
    private RelativeLayout tabLayoutShared;
    private RelativeLayout tabLayoutRanked;
    private TextView tabTextAll;
    private TextView tabTextShared;
    private TextView tabTextRanked;
    private ImageView tabIconAll;
    private ImageView tabIconShared;
    private ImageView tabIconRanked;
    /**
     * Selection flags for the three tabs. Each doubles as a toggle: when it is true, the next tap
     * on that tab switches to its default sort instead of reselecting it.
     */
    private boolean allSelected = true;
    private boolean sharedSelected = false;
    private boolean rankedSelected = false;
    PtrClassicFrameLayout pullRefreshLayout;
    LoadMoreListViewContainer loadMoreContainer;
    /**
     * Number of the next page to request. It is reset to 1 on every full reload and incremented
     * after each response that carries shares, so a failed or empty response leaves it where it
     * was.
     */
    int page = 1;
    boolean hasMorePages = true;
    boolean firstLoad = true;
    /**
     * Cleared after the first full load that returns shares. It is then passed to every later
     * request.
     */
    boolean showLoading = true;
    ShareRequestBean shareRequestBean;
    ResponseMyShareBean shareResponse;

    /**
     * Ten parallel lists, one per field of a share, all indexed by the same data position. A
     * change must add or remove from every list at once, or the adapter and the item click will
     * mix values from different shares.
     */
    ArrayList<String> titles;
    ArrayList<String> thumbs;
    ArrayList<String> statuses;
    ArrayList<String> joinGroups;
    ArrayList<String> favCounts;
    ArrayList<String> shareCounts;
    ArrayList<String> clickCounts;
    ArrayList<String> orderCounts;
    ArrayList<String> modelIds;
    ArrayList<String> contentIds;
    ListView listView;

    //点击列表项进入分享记录
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
            //列表第一项为头部视图
            int position = index - 1;
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            String strTitle = titles.get(position);
            String strThumb = thumbs.get(position);
            String strStatus = statuses.get(position);
            String strJoinGroup = joinGroups.get(position);
            String strFavCount = favCounts.get(position);
            String strShareCount = shareCounts.get(position);
            String strClickCount = clickCounts.get(position);
            String strOrderCount = orderCounts.get(position);
            String strModelId = modelIds.get(position);
            String strContentId = contentIds.get(position);

            intent.setClass(MeShare.this, MeShareRecord.class);

            // These keys must match the ones MeShareRecord.bindRecordData reads. Note that the
            // status value travels under the key "lasttimes".
            bundle.putString("titles",strTitle);
            bundle.putString("thumbs",strThumb);
            bundle.putString("lasttimes",strStatus);
            bundle.putString("jgs", strJoinGroup);
            bundle.putString("fcs", strFavCount);
            bundle.putString("shares", strShareCount);
            bundle.putString("clickss", strClickCount);
            bundle.putString("orderss", strOrderCount);
            bundle.putString("modelids", strModelId);
            bundle.putString("contentids", strContentId);

            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    /**
     * Sends one page request. With isLoadMore false it replaces the list (first load, tab change,
     * pull-down) and closes the loading dialog. With true it appends the next page and ends the
     * load-more footer.
     */
    final void requestShareList(final Context context,final boolean isLoadMore,final boolean showLoading,ShareRequestBean shareRequestBean){
        HttpHelper.request(context, getString(R.string.task_share_list), ApiUrls.BASE_URL, shareRequestBean,new BaseCallback() {
            @Override
            public void onSuccess(Object obj) {
                // The response body arrives as a JSON string and is parsed into the share response
                // bean before either branch reads it.
                shareResponse = JsonUtil.fromJson((String) obj, ResponseMyShareBean.class);
                if(!isLoadMore){
                    if (dialogFragment != null) {
                        dialogFragment.dismiss();
                    }
                    pullRefreshLayout.refreshComplete();

                    // A full load replaces the data, so all ten lists are emptied first, even when
                    // the response turns out to have no shares.
                    titles.clear();
                    thumbs.clear();
                    statuses.clear();
                    joinGroups.clear();
                    favCounts.clear();
                    shareCounts.clear();
                    clickCounts.clear();
                    orderCounts.clear();
                    modelIds.clear();
                    contentIds.clear();

                    if (shareResponse.getShares() != null) {
                        // The page counter advances only when shares came back. For example, a
                        // reload sends page "1" and, on success, leaves page at 2 for the next
                        // load-more.
                        page++;

                        for (ResponseMyShareBean.Share share : shareResponse.getShares()) {
                            titles.add(share.getTitle());
                            thumbs.add(share.getThumb());
                            statuses.add(share.getStatus());
                            joinGroups.add(share.getJoin_group());
                            favCounts.add(share.getFav_count());
                            shareCounts.add(share.getShare_count());
                            clickCounts.add(share.getClicks());
                            orderCounts.add(share.getOder_count());
                            modelIds.add(share.getModel_id());
                            contentIds.add(share.getContent_id());
                        }

                        // A new adapter and click listener are attached on each full load, which
                        // also resets the list's scroll position.
                        shareAdapter = new ShareListAdapter(context,titles, thumbs, statuses,joinGroups,favCounts,shareCounts,clickCounts,orderCounts,modelIds,contentIds);
                        listView.setAdapter(shareAdapter);
                        listView.setOnItemClickListener(itemClickListener);
                        MeShare.this.showLoading = false;
                    } else {
                        // The lists were already cleared above, so this refresh shows an empty
                        // list in place of the old rows.
                        if (shareAdapter != null) {
                            shareAdapter.notifyDataSetChanged();
                        }
                        ToastHelper.show(context, R.string.task_share_list, getResources().getString(R.string.no_content));
                    }
                } else{
                    // Always ends the footer's loading state, whether or not this page carries
                    // data.
                    if (loadMoreContainer != null) {
                        loadMoreContainer.finishLoading();
                    }

                    if (shareResponse.getShares() != null) {
                        page++;
                        for (ResponseMyShareBean.Share share : shareResponse.getShares()) {
                            titles.add(share.getTitle());
                            thumbs.add(share.getThumb());
                            statuses.add(share.getStatus());
                            joinGroups.add(share.getJoin_group());
                            favCounts.add(share.getFav_count());
                            shareCounts.add(share.getShare_count());
                            clickCounts.add(share.getClicks());
                            orderCounts.add(share.getOder_count());
                            modelIds.add(share.getModel_id());
                            contentIds.add(share.getContent_id());
                        }
                        // Relies on shareAdapter having been created by an earlier full load that
                        // returned shares.
                        shareAdapter.notifyDataSetChanged();
                    } else {
                        // A null page after at least one page has loaded means the end of the
                        // data, so the footer is marked done. The toast appears only if nothing
                        // was ever loaded.
                        if(page != 1){
                            loadMoreContainer.setNoMoreData(true);
                        }else{
                            ToastHelper.show(context,R.string.task_share_list,getString(R.string.no_content));
                        }
                    }
                }
            }

            @Override
            public void onFailure(String s) {
                // Failure only closes the dialog and refresh header, or the footer. Lists and page stay,
                // so a retry asks for the same page.
                if(!isLoadMore){
                    if (dialogFragment != null) {
                        dialogFragment.dismiss();
                    }
                    pullRefreshLayout.refreshComplete();
                } else {
                    if (loadMoreContainer != null) {
                        loadMoreContainer.finishLoading();
                    }
                }
            }
        });
    }

    //按排序规则重新加载列表
    private void reloadShareList(String sortRule){
        // Shows the loading dialog for a tab change. The success and failure paths of the full
        // load dismiss it.
        if (!dialogFragment.isAdded()) {
            dialogFragment.show(getFragmentManager(), getString(R.string.dialog_tag));
        }
        shareRequestBean.setSortRule(sortRule);
        // Switching the sort restarts paging from the first page, and the full load then replaces
        // the list.
        page = 1;
        shareRequestBean.setPage(String.valueOf(page));
        requestShareList(this, false, showLoading, shareRequestBean);
    }

    private void initViews(){
        // The dialog is shown before the first load starts. The full load that the automatic
        // refresh triggers closes it.
        if (!dialogFragment.isAdded()) {
            dialogFragment.show(getFragmentManager(), getString(R.string.dialog_tag));
        }
        listView = (ListView) findViewById(R.id.list_view_me_share);
        tabTextAll = (TextView) findViewById(R.id.tab_text_all);
        tabTextShared = (TextView) findViewById(R.id.tab_text_shared);
        tabTextRanked = (TextView) findViewById(R.id.tab_text_ranked);
        tabIconAll = (ImageView) findViewById(R.id.tab_icon_all);
        tabIconShared = (ImageView) findViewById(R.id.tab_icon_shared);
        tabIconRanked = (ImageView) findViewById(R.id.tab_icon_ranked);
        tabLayoutAll = (RelativeLayout) findViewById(R.id.tab_layout_all);
        tabLayoutShared = (RelativeLayout) findViewById(R.id.tab_layout_shared);
        tabLayoutRanked = (RelativeLayout) findViewById(R.id.tab_layout_ranked);
        tabLayoutAll.setOnClickListener(this);
        tabLayoutShared.setOnClickListener(this);
        tabLayoutRanked.setOnClickListener(this);

        //列表数据
        titles = new ArrayList<String>();
        thumbs = new ArrayList<String>();
        statuses = new ArrayList<String>();
        joinGroups = new ArrayList<String>();
        favCounts = new ArrayList<String>();
        shareCounts = new ArrayList<String>();
        clickCounts = new ArrayList<String>();
        orderCounts = new ArrayList<String>();
        modelIds = new ArrayList<String>();
        contentIds = new ArrayList<String>();

        //下拉刷新
        pullRefreshLayout = (PtrClassicFrameLayout)findViewById(R.id.ptr_layout_list_view_me_share);
        pullRefreshLayout.setLastUpdateTimeRelateObject(this);
        // With false, the refresh starts when the pull is released rather than as soon as the pull
        // distance is reached.
        pullRefreshLayout.setPullToRefresh(false);
        pullRefreshLayout.setKeepHeaderWhenRefresh(true);

        // The first load is not requested directly. It runs through this automatic refresh and the
        // onRefreshBegin handler below.
        pullRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Posting the call delays it until after onCreate has returned and the views have
                // been set up.
                pullRefreshLayout.autoRefresh(true);
            }
        }, 150);

        pullRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull-down refresh is allowed only when the list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-down restores the load-more footer, so a list that had reached its end
                // can page again after the reload.
                hasMorePages = true;
                loadMoreContainer.setNoMoreData(false);
                loadMoreContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is reset inside the delayed runnable, so any load-more that
                        // finishes before it still used the old value.
                        page = 1;
                        shareRequestBean.setPage(String.valueOf(page));
                        requestShareList(MeShare.this, false, showLoading,shareRequestBean);
                    }
                },350);
            }
        });

        // This zero-height header takes list position 0, which is why the item click listener
        // subtracts 1.
        View headerView = new View(this);
        headerView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, 0));
        listView.addHeaderView(headerView);
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container_me_share);
        loadMoreContainer.init();
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Sends the current page number. The success handler advances it, so repeated
                // footer loads ask for 2, 3 and so on.
                if (hasMorePages) {
                    shareRequestBean.setPage(String.valueOf(page));
                    requestShareList(MeShare.this, true, showLoading, shareRequestBean);
                } else {
                    loadMoreContainer.setNoMoreData(true);
                }
            }
        });
    }

    /**
     * Returns all three tabs to grey text, the down icon and unselected. Callers then highlight
     * one tab and set its flag after reloading.
     */
    private void resetTabStates() {
        //重置标题颜色
        tabTextAll.setTextColor(getResources().getColor(R.color.topic_text_sub));
        tabTextShared.setTextColor(getResources().getColor(R.color.topic_text_sub));
        tabTextRanked.setTextColor(getResources().getColor(R.color.topic_text_sub));
        //重置图标
        tabIconAll.setImageResource(R.drawable.icon_group_down);
        tabIconShared.setImageResource(R.drawable.icon_group_down);
        tabIconRanked.setImageResource(R.drawable.icon_group_down);
        //重置选中状态
        allSelected = false;
        sharedSelected = false;
        rankedSelected = false;
    }


    /**
     * The page is not set here; every request path sets it just before sending. The sort rule
     * starts at the "all" ordering.
     */
    public void initShareRequest() {
        shareRequestBean = new ShareRequestBean();
        shareRequestBean.setUid(App.getInstance().getUserInfo().getUid());
        shareRequestBean.setUkey(App.getInstance().getUserInfo().getUkey());
        shareRequestBean.setModel(getString(R.string.api_share_model));
        shareRequestBean.setSortRule(getString(R.string.api_sort_by_status_all));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Tapping the centre of the title bar scrolls the list back to the top.
            case R.id.header_center_container:
                listView.setSelection(0);
                break;

            // allSelected starts true, so the first tap on "All" takes the else branch and
            // requests the default sort. The next tap resets every tab and requests the "all" sort
            // again. Each tap flips between these two orders.
            case R.id.tab_layout_all:
                if (!allSelected) {
                    resetTabStates();
                    tabTextAll.setTextColor(getResources().getColor(R.color.btn_green));
                    tabIconAll.setImageResource(R.drawable.icon_group_up);
                    reloadShareList(getString(R.string.api_sort_by_status_all));
                    allSelected = true;
                } else {
                    tabIconAll.setImageResource(R.drawable.icon_top_down);
                    reloadShareList(getString(R.string.api_sort_by_default));
                    allSelected = false;
                }
                break;

            // The same toggle as "All", but this tab starts unselected. Its first tap resets the
            // other tabs and sorts by sale count, and its second tap switches to its own default
            // sort.
            case R.id.tab_layout_shared:
                if (!sharedSelected) {
                    resetTabStates();
                    tabTextShared.setTextColor(getResources().getColor(R.color.btn_green));
                    tabIconShared.setImageResource(R.drawable.icon_group_up);
                    reloadShareList(getString(R.string.api_sort_by_sale_cnt));
                    sharedSelected = true;
                } else {
                    tabIconShared.setImageResource(R.drawable.icon_top_down);
                    reloadShareList(getString(R.string.api_share_sort_by_default));
                    sharedSelected = false;
                }
                break;

            case R.id.tab_layout_ranked:
                if (!rankedSelected) {
                    resetTabStates();
                    tabTextRanked.setTextColor(getResources().getColor(R.color.btn_green));
                    tabIconRanked.setImageResource(R.drawable.icon_group_up);
                    reloadShareList(getString(R.string.api_sort_by_share_ranking));
                    rankedSelected = true;
                } else {
                    tabIconRanked.setImageResource(R.drawable.icon_top_down);
                    reloadShareList(getString(R.string.api_ranking_sort_by_default));
                    rankedSelected = false;
                }
                break;
        }
    }

    /**
     * The title bar's centre container gets this activity as its click listener, which onClick
     * handles as a scroll to the top.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_share);

        //header
        mTitleHeaderBar.getRightViewContainer().setVisibility(View.GONE);
        setHeaderTitle(getString(R.string.title_activity_share));
        mTitleHeaderBar.getCenterViewContainer().setOnClickListener(this);

        // The request bean must be built before initViews, whose refresh and load-more handlers
        // use it.
        initShareRequest();
        initViews();
    }
}
