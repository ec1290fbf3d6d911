/*
 * Shows a paged product grid that can be sorted, filtered by category and searched. onCreate shows
 * the progress dialog and calls initViews. initViews builds the shared ProductListRequest, sets up
 * pull-to-refresh and the load-more footer, and asks the server for filter options. Each sort
 * click or returned search resets the page to 1 and resends that same request with the current
 * filter, sort field and order; ProductRequestCallback and FilterOptionsCallback receive the
 * replies. Per-product data lives in parallel lists that are read by index when a product is
 * tapped and passed on to ProductInfo.
 */
package com.cafe.gm.main.weitui.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cafe.gm.R;
import com.cafe.gm.adapter.ProductListAdapter;
import com.cafe.gm.app.App;
import com.cafe.gm.net.ApiUrls;
import com.cafe.gm.net.HttpHelper;
import com.cafe.gm.base.BaseActivity;
import com.cafe.gm.bean.request.product.ProductListRequest;
import com.cafe.gm.bean.response.weitui.ResponseProductSkuBean;
import com.cafe.gm.view.loadmore.GridViewWithHeaderAndFooter;
import com.cafe.gm.view.loadmore.LoadMoreGridViewContainer;
import com.mironix.android.weituike.widget.SpinerPopWindow;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**************
 * 微推产品列表界面
 ****************/
public class WeiTuiProductList extends BaseActivity implements
                                 View.OnClickListener,AdapterView.OnItemClickListener {

    GridViewWithHeaderAndFooter productGrid; //产品展示列表
    ProductListAdapter productAdapter;
    
    /**
     * Parallel lists: index i in each one describes the same product, and onItemClick reads them
     * all at one index, so they must stay the same length and in the same order.
     */
    ArrayList<String> productImages;
    ArrayList<String> productTitles;
    ArrayList<String> productPrices;
    ArrayList<String> productCommissions;
    ArrayList<String> productLinks;
    ArrayList<String> productOrderUrls;

    /**
     * Each product's SKU list, passed whole to ProductInfo.
     */
    ArrayList<ArrayList<ResponseProductSkuBean>> productSkuLists;
    
    ArrayList<String> productSales;
    ArrayList<String> productShops;
    
    //下拉刷新
    LoadMoreGridViewContainer loadMoreContainer;
    PtrClassicFrameLayout refreshLayout;
    ProductListRequest productRequest;
    
    boolean hasMoreData = true; //项目是否还有更多数据
    boolean isRefreshing = true;
    /**
     * Reset to 1 by requestProductList before each sort or search request.
     */
    int pageIndex = 1; //第一页
    
    private SpinerPopWindow sortPopWindow;
    /**
     * Parallel label and value lists; onActivityResult reads index 0 of both as the default sort,
     * so they must be non-empty when a search returns.
     */
    List<String> sortLabels = new ArrayList<String>();
    List<String> sortValues = new ArrayList<String>();
    
    private RelativeLayout filterLayout; //筛选布局
    TextView sortLabelView;
    private TextView defaultSortText;
    private TextView salesSortText;

    private ImageView defaultSortArrow;
    private ImageView salesSortArrow;
    String sortField; //排序项
    String sortOrder; //升序或者降序
    /**
     * Starts as All and is sent with every sort and search request.
     */
    String categoryFilter = "All";
    /**
     * Click counters whose parity picks the sort direction; clicking one sort resets the other's
     * counter to 0.
     */
    private int defaultSortClicks = 0;
    private int salesSortClicks = 0;

    private void initViews(final Context context) {

        setHeaderTitle(R.string.header_productlist);
        // The header's right icon becomes the search entry, and HeaderRightClickListener handles
        // its clicks.
        mTitleHeaderBar.getRightImageView().setBackgroundResource(R.drawable.search_normal);
        mTitleHeaderBar.setRightOnClickListener(new HeaderRightClickListener(this));

        productImages = new ArrayList<>();
        productTitles = new ArrayList<>();
        productPrices = new ArrayList<>();
        productCommissions = new ArrayList<>();
        productLinks = new ArrayList<>();
        productOrderUrls = new ArrayList<>();

        productSkuLists = new ArrayList<>();

        productSales = new ArrayList<>();
        productShops = new ArrayList<>();
        sortPopWindow = new SpinerPopWindow(this);

        filterLayout = (RelativeLayout) findViewById(R.id.product_filter_layout);
        RelativeLayout defaultSortLayout = (RelativeLayout) findViewById(R.id.product_default_sort);

        RelativeLayout salesSortLayout = (RelativeLayout) findViewById(R.id.product_sales_sort);
        sortLabelView = (TextView) findViewById(R.id.product_filter_label);
        defaultSortText = (TextView) findViewById(R.id.product_default_sort_text);
        salesSortText = (TextView) findViewById(R.id.product_sales_sort_text);
        defaultSortArrow = (ImageView) findViewById(R.id.product_default_sort_arrow);
        salesSortArrow = (ImageView) findViewById(R.id.product_sales_sort_arrow);

        filterLayout.setOnClickListener(this);
        defaultSortLayout.setOnClickListener(this);

        salesSortLayout.setOnClickListener(this);
        productGrid = (GridViewWithHeaderAndFooter) findViewById(R.id.productGridView);

        productGrid.setOnItemClickListener(this);
        // Built here so that productRequest exists before any sort, search or load sends it.
        buildProductRequest();

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.product_pull_refresh_grid);
        // At least 500 ms of loading is shown, pull resistance is 1.7, and a refresh needs a pull
        // of 1.2 times the header height.
        refreshLayout.setLoadingMinTime(500);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        // With pull-to-refresh off, the refresh starts on release rather than as soon as the pull
        // is far enough, and the header stays visible while it runs.
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);

        // A zero-height header view at the top of the grid.
        View header = new View(this);
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        productGrid.addHeaderView(header);

        loadMoreContainer = (LoadMoreGridViewContainer) findViewById(R.id.load_more_grid_view_container);
        loadMoreContainer.useDefaultFooter();

        // Starts the request for the category options that FilterOptionsCallback receives.
        loadFilterOptions(context);
    }

    final void requestProductList(Context context,ProductListRequest productRequest,String filter,
                                                    String field, String order) {
        // Overwrites sort and filter on the shared request and returns to page 1, so each call is
        // a fresh first-page query, sent as not load-more and as a sort.
        productRequest.setSortOrder(order);
        productRequest.setSortField(field);
        productRequest.setFilter(filter);
        pageIndex = 1;
        productRequest.setPage(String.valueOf(pageIndex));
        sendProductRequest(context,productRequest,false,true);
    }

    final void sendProductRequest(Context context, ProductListRequest productRequest,
                                            final boolean isLoadMore, boolean isSort) {
        // Both flags and the context go to ProductRequestCallback, which handles the reply.
        HttpHelper.request(context, getString(R.string.progress_product_list),ApiUrls.BASE_URL,
                productRequest,new ProductRequestCallback(this,isLoadMore,isSort,context));
    }

    /**
     * Loads sortLabels into the popup with index 0 selected; SortItemListener handles a pick.
     */
    final void fillSortPopup(Context context) {
        //用作spinner下拉弹出的spinner内容，筛选器

        sortPopWindow.refreshData(sortLabels, 0);
        sortPopWindow.setItemListener(new SortItemListener(this, context));
    }

    private void loadFilterOptions(Context context) {
        // The URL is built from BASE_URL and the number passed to buildUrl, and the request has no
        // body.
        String url = HttpHelper.buildUrl(this,ApiUrls.BASE_URL, 59958);
        HttpHelper.request(this,getString(R.string.progress_product_filter), url,
                                        null, new FilterOptionsCallback(this,context));
    }

    /**
     * Holds only the user's uid, ukey and the product tp; keyword, sort, filter and page are set
     * later on the same object.
     */
    public void buildProductRequest() {
        //构建产品列表体
        productRequest = new ProductListRequest();
        productRequest.setUid(App.getInstance().getUserInfo().getUid());
        productRequest.setUkey(App.getInstance().getUserInfo().getUkey());
        productRequest.setTp(getString(R.string.request_product_tp));

    }
    
		/**
		 * Request code matched in onActivityResult; other codes are ignored there.
		 */
		static int REQUEST_SEARCH = 17;

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {//由搜索页返回会调用，进行重新搜索
			// Acts on any result code when data is present; ProductSeek returns 100 both for a
			// pick and for a cancel.
			if (data != null) {
                if (requestCode == REQUEST_SEARCH) {
                    dialogFragment.show(getFragmentManager(), "product");
                    String key = data.getStringExtra("searchkey");
                    productRequest.setKeyword(key);
                    // An empty key, as ProductSeek's cancel returns, restores the default title
                    // and sends an empty keyword.
                    if (key.equals("")) {
                        setHeaderTitle(R.string.header_productlist);
                    } else {
                        setHeaderTitle(key);
                    }
                    // A new search drops back to the first sort label and value in descending
                    // order, with both sort headers shown as unselected.
                    sortLabelView.setText(sortLabels.get(0));
                    sortField = sortValues.get(0);
                    sortOrder = getString(R.string.sort_desc);
                    defaultSortText.setTextColor(getResources().getColor(R.color.common_text_black));

                    //指示箭头
                    defaultSortArrow.setImageResource(R.drawable.arrow_down_unselected);
                    salesSortText.setTextColor(getResources().getColor(R.color.common_text_black));
                    salesSortArrow.setImageResource(R.drawable.arrow_down_unselected);

                    requestProductList(this, productRequest, categoryFilter, sortField, sortOrder);
                }
			}
		}

		@Override
		public void onClick(View v) {
			// Every click first dismisses the progress dialog; the sort branches show it again
			// before requesting.
			dialogFragment.dismiss();
			switch(v.getId()) {
			case R.id.product_filter_layout:
				// The popup is made as wide as the filter bar and opened just below it.
				sortPopWindow.setWidth(filterLayout.getWidth());
		        sortPopWindow.showAsDropDown(filterLayout);
				break;
			case R.id.product_default_sort: //点击默认排序
				dialogFragment.show(getFragmentManager(), getString(R.string.progress_tag));
				defaultSortClicks++;
                salesSortClicks = 0;
				defaultSortText.setTextColor(getResources().getColor(R.color.bg_text_blue));
				salesSortText.setTextColor(getResources().getColor(R.color.common_text_black));
                salesSortArrow.setImageResource(R.drawable.arrow_down_unselected);
                // The counter's parity picks the direction: the first click (1) sorts descending
                // with a down arrow, the second (0) sorts ascending, and so on.
                switch (defaultSortClicks % 2) {
                    case 0: //升序
                        sortOrder = getString(R.string.sort_asc);
                        defaultSortArrow.setImageResource(R.drawable.arrow_up);
                        break;
                    case 1: //降序
                        sortOrder = getString(R.string.sort_desc);
                        defaultSortArrow.setImageResource(R.drawable.arrow_down);
                        break;
                    default:
                        break;
                }
				// Only sortOrder changes here; sortField keeps its last value.
				requestProductList(this, productRequest, categoryFilter, sortField, sortOrder);
				break;
			case R.id.product_sales_sort: //点击销量排序
				dialogFragment.show(getFragmentManager(), getString(R.string.progress_tag));

                salesSortClicks++;
                defaultSortClicks = 0;
				salesSortText.setTextColor(getResources().getColor(R.color.bg_text_blue));
				defaultSortText.setTextColor(getResources().getColor(R.color.common_text_black));
                defaultSortArrow.setImageResource(R.drawable.arrow_down_unselected);

                // Same parity rule, using the sales variants of the ascending and descending
                // strings.
                switch (salesSortClicks % 2) {
                    case 0: //升序
                        sortOrder = getString(R.string.sort_asc_default);
                        salesSortArrow.setImageResource(R.drawable.arrow_up);
                        break;
                    case 1: //降序
                        sortOrder = getString(R.string.sort_desc_default);
                        salesSortArrow.setImageResource(R.drawable.arrow_down);
                        break;
                    default:
                        break;
                }
				// As with the default sort, this click does not change sortField.
				requestProductList(this, productRequest, categoryFilter, sortField, sortOrder);
				break;
			}
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {

			super.onCreate(savedInstanceState);

			setContentView(R.layout.product_list);
			// Shown before initViews, whose filter-options request is the first one to run.
			dialogFragment.show(getFragmentManager(),getString(R.string.progress_tag));
			initViews(this);
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
        }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Grid positions run two ahead of the product lists; e.g. position 2 reads index 0 of
        // every list.
        position = position-2;
        String link = productLinks.get(position);
        // The id is the text between p= and &u=, e.g. ...?p=123&u=9 gives 123; a link without &u=
        // makes indexOf return -1 and substring throw.
        String productId = link.substring(link.indexOf("p=")+2,link.indexOf("&u="));
		Intent productIntent = new Intent(this,ProductInfo.class);
        productIntent.putExtra(getString(R.string.intent_img_url),productImages.get(position));
        productIntent.putExtra(getString(R.string.intent_product_title),productTitles.get(position));
        productIntent.putExtra(getString(R.string.intent_product_commission),productCommissions.get(position));
        productIntent.putExtra(getString(R.string.intent_product_price),productPrices.get(position));
        productIntent.putExtra(getString(R.string.intent_product_link),link);
        productIntent.putExtra(getString(R.string.intent_produte_skuid),productOrderUrls.get(position));
        productIntent.putExtra(getString(R.string.intent_product_sku_list),productSkuLists.get(position));
        // The type id from this screen is always 0.
        productIntent.putExtra(getString(R.string.intent_product_typeid),"0");
        productIntent.putExtra(getString(R.string.intent_product_id),productId);
        startActivity(productIntent);
    }
}
