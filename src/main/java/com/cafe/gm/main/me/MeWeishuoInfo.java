/*
 * Shows the current user's posts in a list with pull-to-refresh and load-more. initData builds the
 * request bean and empty per-field lists. initViews sets up the refresh layout and footer and
 * loads page 1 after 150 ms. Every request goes through requestWeishuoExp to WeishuoExpCallback.
 * The per-field lists are aligned by item position, and the EventBus handlers patch counts,
 * nickname and avatar at a position before refreshing the adapter.
 */
package com.cafe.gm.main.me;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.cafe.gm.R;
import com.cafe.gm.adapter.WeishuoAdapter;
import com.cafe.gm.app.App;
import com.cafe.gm.base.BaseActivity;
import com.cafe.gm.bean.event.ExpAddEvent;
import com.cafe.gm.bean.event.ExpUpdateEvent;
import com.cafe.gm.bean.request.weishuo.WeishuoExpRequest;
import com.cafe.gm.bean.response.weishuo.ResponseWeiShuoExpBean;
import com.cafe.gm.net.ApiUrls;
import com.cafe.gm.net.HttpHelper;
import com.cafe.gm.main.adapter.ExpListAdapter;
import com.cafe.gm.view.loadmore.LoadMoreContainer;
import com.cafe.gm.view.loadmore.LoadMoreHandler;
import com.cafe.gm.view.loadmore.LoadMoreListViewContainer;

import de.greenrobot.event.EventBus;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class MeWeishuoInfo extends BaseActivity {

    ListView listView;
    PtrClassicFrameLayout refreshLayout;
    LoadMoreListViewContainer loadMoreContainer;
    ResponseWeiShuoExpBean responseBean;
    WeishuoExpRequest requestBean;
    WeishuoAdapter adapter;
    /**
     * Starts at 1. The load-more handler builds on it by asking for pageIndex + 1.
     */
    int pageIndex = 1;
    boolean hasMore = true;
    /**
     * Set to true before each page-1 request and passed on as the pull-to-refresh flag.
     */
    boolean isRefreshing = true;
    /**
     * Entry i of each of these lists describes the same item, so the lists must grow and shrink
     * together.
     */
    ArrayList<String> titles;
    ArrayList<String> avatarUrls;
    ArrayList<String> dates;
    ArrayList<String> ids;
    ArrayList<String> times;
    ArrayList<String> nicknames;
    ArrayList<String> sources;
    ArrayList<String> tags;
    ArrayList<String> urls;
    ArrayList<String> descriptions;
    ArrayList<String> comments;
    ArrayList<String> shares;
    ArrayList<Integer> likeCounts;
    ArrayList<Integer> commentCounts;
    ArrayList<String> uids;
    ArrayList<String> ukeys;
    ExpListAdapter expAdapter;

    /**
     * Sends bean with a progress message. The callback gets this activity plus the refresh and
     * visibility flags, and the page to load is already set inside bean.
     */
    final void requestWeishuoExp(
            final Context context,
            final WeishuoExpRequest bean,
            final int currentIndex,
            final boolean isPullToRefresh,
            final boolean isVisible) {

        HttpHelper.request(
                context,
                getString(R.string.request_dialog_requesting_exp),
                ApiUrls.BASE_URL,
                bean,
                new WeishuoExpCallback(this, isPullToRefresh, isVisible)
        );

    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.me_weishuo_list_view);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.weishuo_me_ptr_layout);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        // Pull resistance is 1.7, and a refresh triggers once the pull reaches 1.2 header heights.
        // With setPullToRefresh(false) the refresh starts on release rather than while pulling,
        // and the header stays shown during the refresh.
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);

        // Loads page 1 automatically 150 ms after setup. requestBean must already exist, which is
        // why onCreate calls initData before initViews.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                isRefreshing = true;
                requestBean.setPage("1");
                requestWeishuoExp(MeWeishuoInfo.this, requestBean,
                        Integer.parseInt(requestBean.getPage()),
                        isRefreshing,
                        true);
            }
        }, 150);

        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame,
                                             View content, View header) {
                // A refresh is allowed only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(
                        frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resets to page 1 the same way as the initial automatic load.
                isRefreshing = true;
                requestBean.setPage("1");
                requestWeishuoExp(MeWeishuoInfo.this, requestBean,
                        Integer.parseInt(requestBean.getPage()),
                        isRefreshing,
                        true);
            }
        });

        //最上面header
        final View headerView = new View(this);
        // A zero-height header fills the list's header slot without taking any space.
        headerView.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0));
        listView.addHeaderView(headerView);


        loadMoreContainer = (LoadMoreListViewContainer)
                findViewById(R.id.weishuo_me_load_more_container);
        loadMoreContainer.useDefaultFooter();
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {

            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Asks for the next page without changing pageIndex here; for example, with
                // pageIndex 1 the request carries page "2".
                requestBean.setPage(String.valueOf(pageIndex + 1));
                requestWeishuoExp(MeWeishuoInfo.this, requestBean, (pageIndex + 1), false, true);
            }
        });
    }

    /**
     * Uses the current user's uid both as the caller and as queryUid, so the list shows this
     * user's own posts.
     */
    public void initData() {
        requestBean = new WeishuoExpRequest();
        requestBean.setUid(App.getInstance().getUserInfo().getUid());
        requestBean.setUkey(App.getInstance().getUserInfo().getUkey());
        requestBean.setMethod(getString(R.string.rest_method_get_exps));
        requestBean.setQueryUid(App.getInstance().getUserInfo().getUid());

        ids = new ArrayList<>();
        nicknames = new ArrayList<>();
        titles = new ArrayList<>();
        avatarUrls = new ArrayList<>();
        descriptions = new ArrayList<>();
        sources = new ArrayList<>();
        tags = new ArrayList<>();
        urls = new ArrayList<>();
        comments = new ArrayList<>();
        dates = new ArrayList<>();
        shares = new ArrayList<>();
        times = new ArrayList<>();
        uids = new ArrayList<>();
        ukeys = new ArrayList<>();
        likeCounts = new ArrayList<>();
        commentCounts = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weishuo);
        // Registered here and unregistered in onDestroy, so the two event handlers below receive
        // events only while the activity exists.
        EventBus.getDefault().register(this);

        setHeaderTitle(R.string.title_activity_me);
        initData();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Adds one to the comment count at the event's position and records the current user's uid
     * there; for example, a count of 4 at position 2 becomes 5. The position must be a valid index
     * into the lists.
     */
    public void onEventMainThread(final ExpAddEvent postEntity) {
        Integer position = postEntity.getPosition();
        Integer commentCount = commentCounts.get(position);
        commentCounts.set(position, commentCount + 1);
        uids.set(position, App.getInstance().getUserInfo().getUid());
        adapter.notifyDataSetChanged();
    }

    /**
     * Overwrites the nickname and avatar at the position and moves the like count by one: 3
     * becomes 4 when isLike is true and 2 otherwise.
     */
    public void onEventMainThread(final ExpUpdateEvent postEntity) {
        String nikename = postEntity.getNickname();
        Integer position = postEntity.getPosition();
        Integer likeCount;
        String avatarurl;
        boolean like = postEntity.isLike();
        likeCount = likeCounts.get(position);
        avatarurl = postEntity.getAvatarUrl();
        nicknames.set(position, nikename);
        avatarUrls.set(position, avatarurl);

        if (like) {
            likeCounts.set(position, likeCount + 1);
        } else
            likeCounts.set(position, likeCount - 1);
        adapter.notifyDataSetChanged();
    }

}
