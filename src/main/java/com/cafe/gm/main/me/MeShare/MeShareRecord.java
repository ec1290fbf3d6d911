/*
 * Shows one share passed in from MeShare as a header of title, thumbnail and counts, and below it
 * a paged list of that share's history fetched from the server. bindRecordData reads the intent
 * extras into fields and fills the header views. initRecordRequest then puts the model id and
 * content id from those fields into the request bean, and initViews schedules the automatic
 * refresh that loads page 1. Paging follows MeShare: full loads replace four parallel lists,
 * load-more appends to them, and a counter tracks the next page.
 */
package com.cafe.gm.main.me.MeShare;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.cafe.gm.R;
import com.cafe.gm.adapter.ShareRecordAdapter;
import com.cafe.gm.app.App;
import com.cafe.gm.base.BaseActivity;
import com.cafe.gm.base.BaseCallback;
import com.cafe.gm.bean.request.me.ShareRecordRequestBean;
import com.cafe.gm.bean.response.me.ResponseMyShareHistoryBean;
import com.cafe.gm.net.ApiUrls;
import com.cafe.gm.net.HttpHelper;
import com.cafe.gm.util.DiskBitmapCache;
import com.cafe.gm.util.JsonUtil;
import com.cafe.gm.util.RequestQueueHolder;
import com.cafe.gm.util.ToastHelper;
import com.cafe.gm.view.loadmore.LoadMoreContainer;
import com.cafe.gm.view.loadmore.LoadMoreHandler;
import com.cafe.gm.view.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class MeShareRecord extends BaseActivity {
    /**
     * Values of the tapped share, read from the extras that MeShare puts in the intent.
     */
    private String title;
    private String thumb;
    /**
     * Filled from the "lasttimes" extra, which holds the share's status.
     */
    private String status;
    private String joinGroup;
    private String favCount;
    private String shareCount;
    private String clickCount;
    private String orderCount;
    private String modelId;
    private String contentId;

    private NetworkImageView thumbView;
    private TextView titleView;
    private TextView joinGroupView;
    private TextView favCountView;
    private TextView shareCountView;
    private TextView clickCountView;
    private TextView orderCountView;
    private LinearLayout modelLayout;

    ShareRecordAdapter recordAdapter;
    PtrClassicFrameLayout pullRefreshLayout;
    LoadMoreListViewContainer loadMoreContainer;
    boolean hasMorePages = true;
    boolean firstLoad = true;
    /**
     * Next page to request. It is reset to 1 on each full load and incremented only after a
     * response with history entries.
     */
    int page = 1;

    ShareRecordRequestBean recordRequestBean;
    ResponseMyShareHistoryBean recordResponse;

    /**
     * Parallel lists with one entry per history item: its status, thumb, last time and message.
     */
    ArrayList<String> statuses;
    ArrayList<String> thumbs;
    ArrayList<String> lastTimes;
    ArrayList<String> messages;
    ListView listView;
    /**
     * Built in onCreate before bindRecordData, because the thumbnail's setImageUrl call needs it.
     */
    private ImageLoader mImageLoader;

    /**
     * Same paging rules as MeShare.requestShareList. isLoadMore false replaces the list and closes
     * the dialog, true appends and finishes the footer, and a failure leaves page unchanged.
     */
    final void requestShareRecord(final Context context, final boolean isLoadMore, final boolean showLoading, ShareRecordRequestBean requestBean) {
        HttpHelper.request(context, getString(R.string.task_my_share), ApiUrls.BASE_URL, requestBean,new BaseCallback() {
            @Override
            public void onSuccess(Object obj) {
                // The JSON string body is parsed into the history response bean before either
                // branch runs.
                recordResponse = JsonUtil.fromJson((String) obj, ResponseMyShareHistoryBean.class);

                if(!isLoadMore){
                    if (dialogFragment != null) {
                        dialogFragment.dismiss();
                    }
                    pullRefreshLayout.refreshComplete();

                    // A full load empties all four lists before filling them, so an empty response
                    // leaves an empty list.
                    statuses.clear();
                    thumbs.clear();
                    lastTimes.clear();
                    messages.clear();

                    // On a successful full load of page 1, page becomes 2 for the first load-more.
                    if (recordResponse.getTaskHistory() != null) {
                        page++;
                        for (ResponseMyShareHistoryBean.TaskHistory history : recordResponse.getTaskHistory()) {
                            statuses.add(history.getStatus());
                            thumbs.add(history.getThumb());
                            lastTimes.add(history.getLast_time());
                            messages.add(history.getMsg());
                        }
                        recordAdapter = new ShareRecordAdapter(context, statuses, thumbs, lastTimes,messages);
                        listView.setAdapter(recordAdapter);

                    } else {
                        // The lists are already empty here, so notifying the old adapter clears
                        // the rows on screen.
                        if (recordAdapter != null) {
                            recordAdapter.notifyDataSetChanged();
                        }
                        ToastHelper.show(context, R.string.task_share_list, getResources().getString(R.string.no_content));
                    }
                } else {
                    if (loadMoreContainer != null) {
                        loadMoreContainer.finishLoading();
                    }

                    if (recordResponse.getTaskHistory() != null) {
                        page++;
                        for (ResponseMyShareHistoryBean.TaskHistory history : recordResponse.getTaskHistory()) {
                            statuses.add(history.getStatus());
                            thumbs.add(history.getThumb());
                            lastTimes.add(history.getLast_time());
                            messages.add(history.getMsg());
                        }
                        // Relies on recordAdapter having been created by an earlier full load that
                        // returned entries.
                        recordAdapter.notifyDataSetChanged();
                    } else {
                        // A null page after data has loaded marks the footer as having no more
                        // data. Only an empty first page shows the toast.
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

    private void initViews(){
        // Hides this view in the shared layout, which this screen does not use.
        findViewById(R.id.view_mark_refresh).setVisibility(View.GONE);
        if (!dialogFragment.isAdded()) {
            dialogFragment.show(getFragmentManager(), getString(R.string.dialog_tag));
        }
        listView = (ListView) findViewById(R.id.list_view_me_record_share);
        statuses = new ArrayList<String>();
        thumbs = new ArrayList<String>();
        lastTimes = new ArrayList<String>();
        messages = new ArrayList<String>();

        //下拉刷新
        pullRefreshLayout = (PtrClassicFrameLayout)findViewById(R.id.ptr_layout_list_view_me_record_share);
        pullRefreshLayout.setLastUpdateTimeRelateObject(this);
        pullRefreshLayout.setPullToRefresh(false);
        pullRefreshLayout.setKeepHeaderWhenRefresh(true);

        // The first load runs through this automatic refresh and onRefreshBegin, not a direct request.
        pullRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                pullRefreshLayout.autoRefresh(true);
            }
        }, 150);

        pullRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull-down refresh is allowed only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                hasMorePages = true;
                loadMoreContainer.setNoMoreData(false);
                // Unlike MeShare, this screen always passes false for showLoading and waits 150 ms
                // instead of 350 ms before it sends the request.
                loadMoreContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        recordRequestBean.setPage(String.valueOf(page));
                        requestShareRecord(MeShareRecord.this,false,false,recordRequestBean);
                    }
                },150);
            }
        });

        // The zero-height header occupies list position 0, keeping the list layout the same as in
        // MeShare. No item click listener is set on this list.
        View headerView = new View(this);
        headerView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, 0));
        listView.addHeaderView(headerView);
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container_me_record_share);
        loadMoreContainer.init();
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                if (hasMorePages) {
                    recordRequestBean.setPage(String.valueOf(page));
                    requestShareRecord(MeShareRecord.this,true,false,recordRequestBean);
                } else {
                    loadMoreContainer.setNoMoreData(true);
                }
            }
        });

    }

    /**
     * Every extra is read with getStringExtra, so a missing key leaves its field null, and setText
     * then shows nothing for it.
     */
    private void bindRecordData(){
        title = getIntent().getStringExtra("titles");
        thumb = getIntent().getStringExtra("thumbs");
        status = getIntent().getStringExtra("lasttimes");
        joinGroup = getIntent().getStringExtra("jgs");
        favCount = getIntent().getStringExtra("fcs");
        shareCount = getIntent().getStringExtra("shares");
        clickCount = getIntent().getStringExtra("clickss");
        orderCount = getIntent().getStringExtra("orderss");
        modelId = getIntent().getStringExtra("modelids");
        contentId = getIntent().getStringExtra("contentids");

        thumbView = (NetworkImageView)findViewById(R.id.network_image_view_me_record_share);
        titleView = (TextView)findViewById(R.id.text_view_me_record_share_title);
        joinGroupView = (TextView)findViewById(R.id.text_view_me_record_share_join_group);
        favCountView = (TextView)findViewById(R.id.text_view_me_record_share_fav_count);
        shareCountView = (TextView)findViewById(R.id.text_view_me_record_share_share_count);
        clickCountView = (TextView)findViewById(R.id.text_view_me_record_share_click_count);
        orderCountView = (TextView)findViewById(R.id.text_view_me_record_share_order_count);
        modelLayout = (LinearLayout)findViewById(R.id.layout_me_record_share_model);


        thumbView.setAdjustViewBounds(false);
        thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbView.setDefaultImageResId(R.drawable.default_light);
        thumbView.setErrorImageResId(R.drawable.default_light);
        // The placeholder drawable is shown while the image loads and also if loading fails.
        thumbView.setImageUrl(thumb,mImageLoader);

        titleView.setText(title);
        // The two money fields get the full-width yen/yuan sign as a prefix. The count fields are
        // shown as they are.
        joinGroupView.setText("\uffe5"+joinGroup);
        favCountView.setText("\uffe5"+favCount);
        shareCountView.setText(shareCount);
        clickCountView.setText(clickCount);
        orderCountView.setText(orderCount);

        // equals is called on modelId, so the "modelids" extra must be present. The value "1"
        // hides the model layout.
        if(modelId.equals("1")){
            modelLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Must run after bindRecordData, because it copies modelId and contentId from the fields that
     * method filled.
     */
    public void initRecordRequest(){
        recordRequestBean = new ShareRecordRequestBean();
        recordRequestBean.setUid(App.getInstance().getUserInfo().getUid());
        recordRequestBean.setUkey(App.getInstance().getUserInfo().getUkey());
        recordRequestBean.setModel(getString(R.string.api_share_model));

        Log.i("info","modelids=" + modelId);
        Log.i("info","contentids=" + contentId);
        recordRequestBean.setModelId(modelId);
        recordRequestBean.setContentId(contentId);
    }

    /**
     * ==============================================================================
     * lifecycle of activity
     * ===============================================================================
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_record_share);

        setHeaderTitle(R.string.title_activity_share_record);
        mTitleHeaderBar.getRightViewContainer().setVisibility(View.GONE);
        mImageLoader = new ImageLoader(RequestQueueHolder.getRequestQueue(),DiskBitmapCache.getInstance());

        bindRecordData();
        initRecordRequest();
        initViews();
    }
}
