/*
 * Shows a paged list of strategy articles with pull-to-refresh, load-more and four sort tabs.
 * onCreate sets the header and calls initViews. initViews binds the views, builds the single
 * shared request (type, uid, ukey, page size 10) and schedules an automatic refresh 150 ms later.
 * A tab click resets every tab's color and arrow, writes a sort key into that same request, resets
 * the page to 1 and reloads through loadList. loadList sends the request and passes the reply to
 * ResponseCallback together with this activity. The three sortState flags make a repeated tap on a
 * tab flip between descending and ascending.
 */
package com.cafe.gm.main.weitui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cafe.gm.R;
import com.cafe.gm.adapter.ItemListAdapter;
import com.cafe.gm.app.App;
import com.cafe.gm.net.ApiUrls;
import com.cafe.gm.net.HttpHelper;
import com.cafe.gm.base.BaseActivity;
import com.cafe.gm.bean.request.strategy.RequestStrategyBean;
import com.cafe.gm.bean.response.ResponseStrategyBean;
import com.cafe.gm.view.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

public class WeiTuiStrategyActivity extends BaseActivity implements View.OnClickListener {
    PtrClassicFrameLayout refreshLayout;
    ListView listView;
    ItemListAdapter adapter;
    ArrayList<String> ids;
    ArrayList<String> dates;
    ArrayList<String> titles;
    ArrayList<String> images;
    ArrayList<String> summaries;
    ArrayList<String> links;
    LoadMoreListViewContainer loadMoreContainer;

    ResponseStrategyBean response;
    RequestStrategyBean request;
    /**
     * Starts at 1, and loadByType puts it back to 1 on every sort change.
     */
    int pageNo = 1;
    /**
     * None of these three flags is changed in this class; loadByType passes hasMoreThree on as the
     * hasMore argument.
     */
    boolean hasMorePages = true;
    boolean hasMoreTwo = true;
    boolean hasMoreThree = true;

    /**
     * The request field is sent exactly as it stands, so its page and sort must be set before this
     * is called. resetView and hasMore are handed unchanged to ResponseCallback together with this
     * activity.
     */
    final void loadList(final Context context, final boolean resetView, final boolean hasMore) {
        HttpHelper.request(context, getString(2131230768), ApiUrls.BASE_URL, request, new ResponseCallback(this, resetView, hasMore, context));
    }
    //按类型查询策略
    private void loadByType(String type) {
        // The dialog is dismissed and then shown again, so one waiting dialog is visible while the
        // re-sorted list loads.
        dialogFragment.dismiss();
        dialogFragment.show(getFragmentManager(), getString(R.string.please_wait));
        this.request.setSort(type);
        // A sort change always restarts paging. For example, after loading page 3, a tab tap sends
        // page "1" with the new sort key.
        this.pageNo = 1;
        this.request.setPage(String.valueOf(pageNo));
        // resetView is false here, unlike the true/false choice made by the refresh and load-more
        // handlers.
        loadList(this, false, hasMoreThree);
    }
    //头部控制和listview的头
    private TextView tabTextOne;
    private TextView tabTextTwo ;
    private TextView tabTextThree;
    private TextView tabTextFour;
    //三角符号
    private ImageView tabArrowOne;
    private ImageView tabArrowTwo;
    private ImageView tabArrowThree;
    //初始化控件
    private void initViews() {
        listView=(ListView) findViewById(R.id.strategy_listview);
        //初始化加载对话框
        dialogFragment.show(getFragmentManager(), getString(R.string.please_wait));
        //顶部单选装饰按钮
        tabTextOne = (TextView) findViewById(R.id.top_first_text);
        tabTextTwo = (TextView) findViewById(R.id.top_second_text);
        tabTextThree = (TextView) findViewById(R.id.top_third_text);
        tabTextFour = (TextView) findViewById(R.id.top_fourth_text);
        //三角符号
        tabArrowOne = (ImageView) findViewById(R.id.top_first_arrow);
        tabArrowTwo = (ImageView) findViewById(R.id.top_third_arrow);
        tabArrowThree = (ImageView) findViewById(R.id.top_fourth_arrow);
        RelativeLayout firstLayout = (RelativeLayout) findViewById(R.id.top_first_layout);
        RelativeLayout secondLayout = (RelativeLayout) findViewById(R.id.top_second_layout);
        RelativeLayout thirdLayout = (RelativeLayout) findViewById(R.id.top_third_layout);
        RelativeLayout fourthLayout = (RelativeLayout) findViewById(R.id.top_fourth_layout);
        firstLayout.setOnClickListener(this);
        secondLayout.setOnClickListener(this);
        thirdLayout.setOnClickListener(this);
        fourthLayout.setOnClickListener(this);
        //加载实体
        initRequest();
        ids = new ArrayList<>();
        dates = new ArrayList<>();
        titles = new ArrayList<>();
        images = new ArrayList<>();
        summaries = new ArrayList<>();
        links = new ArrayList<>();
        //下拉刷新
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.strategy_refresh_layout);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);

        // The first load is started automatically 150 ms after setup instead of waiting for the
        // user to pull.
        refreshLayout.postDelayed(new StrategyRefreshRunnable(this), 150);

        refreshLayout.setPtrHandler(new PtrHandlerImpl(this));

        // The zero-height header takes list position 0, so adapter positions are shifted by one.
        View header = new View(this);
        header.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        listView.addHeaderView(header);
        //加载更多
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.strategy_load_more_list_view_container);
        loadMoreContainer.useDefaultFooter();
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandlerImpl(this));
    }

    //初始化请求实体
    public void initRequest() {
        // A new request object replaces the old one, so any earlier sort key or page number is
        // dropped; no page is set here.
        request = new RequestStrategyBean();
        request.setType(getString(R.string.newest));
        request.setUid(App.getInstance().getUserInfo().getUid());
        request.setUkey(App.getInstance().getUserInfo().getUkey());
        request.setPagesize("10");
    }
    //回到顶部与排序切换
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_center_container:
                // Tapping the centre of the title bar scrolls the list back to its first row.
                listView.setSelection(0);
                break;
            case R.id.top_first_layout:
                resetTabColors();
                tabTextOne.setTextColor(getResources().getColor(R.color.selected_color));
                // The first tab clears the sort by sending an empty sort key.
                loadByType("");
                break;
            case R.id.top_second_layout:
                // A first tap (or a tap after a reset) selects the tab, shows the down arrow and
                // sends the descending key. The next tap on the same tab shows the up arrow and
                // sends the ascending key, without resetting the colors. Tapping three times sends
                // downNew, then upNew, then downNew again.
                if (!sortStateOne) {
                    resetTabColors();
                    tabTextTwo.setTextColor(getResources().getColor(R.color.selected_color));
                    tabArrowOne.setImageResource(R.mipmap.down_triangle);
                    loadByType(getString(R.string.downNew));
                    sortStateOne = true;
                } else {
                    tabArrowOne.setImageResource(R.mipmap.up_triangle);
                    loadByType(getString(R.string.upNew));
                    sortStateOne = false;
                }
                break;
            case R.id.top_third_layout:
                if (!sortStateTwo) {
                    resetTabColors();
                    tabTextThree.setTextColor(getResources().getColor(R.color.selected_color));
                    tabArrowTwo.setImageResource(R.mipmap.down_triangle);
                    loadByType(getString(R.string.downHot));
                    sortStateTwo = true;
                } else {
                    tabArrowTwo.setImageResource(R.mipmap.up_triangle);
                    loadByType(getString(R.string.uoHot));
                    sortStateTwo = false;
                }

                break;
            case R.id.top_fourth_layout:
                if (!sortStateThree) {
                    resetTabColors();
                    tabTextFour.setTextColor(getResources().getColor(R.color.selected_color));
                    tabArrowThree.setImageResource(R.mipmap.down_triangle);
                    loadByType(getString(R.string.downMuch));
                    sortStateThree = true;
                } else {
                    tabArrowThree.setImageResource(R.mipmap.up_triangle);
                    loadByType(getString(R.string.upMuch));
                    sortStateThree = false;
                }
                break;
        }
    }
    //重置单条装饰颜色
    private void resetTabColors() {
        tabTextOne.setTextColor(getResources().getColor(R.color.tab_text_normal_color));
        tabTextTwo.setTextColor(getResources().getColor(R.color.tab_text_normal_color));
        tabTextThree.setTextColor(getResources().getColor(R.color.tab_text_normal_color));
        tabTextFour.setTextColor(getResources().getColor(R.color.tab_text_normal_color));
        tabArrowOne.setImageResource(R.mipmap.double_triangle);
        tabArrowTwo.setImageResource(R.mipmap.double_triangle);
        tabArrowThree.setImageResource(R.mipmap.double_triangle);
        // Clearing all three states means that a tab always starts descending after another tab
        // was chosen. For example, with tab two ascending, a tap on tab three and then on tab two
        // sends downNew.
        sortStateTwo = false;
        sortStateOne = false;
        sortStateThree = false;
    }
    //条目点击事件
    AdapterView.OnItemClickListener itemClickListener = new StrategyItemClickListener(this);

    //头部排序
    private boolean sortStateOne = false;
    /**
     * Each flag is true while its tab is in the descending state, so the next tap on that tab
     * switches it to ascending.
     */
    private boolean sortStateTwo = false;
    private boolean sortStateThree = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weitui_strategy);
        //设置标题
        setHeaderTitle(R.string.strategy);
        //隐藏右侧视图
        mTitleHeaderBar.getRightViewContainer().setVisibility(View.GONE);
        //添加点击事件
        mTitleHeaderBar.getCenterViewContainer().setOnClickListener(this);
        //初始化控件
        initViews();
    }
}
