/*
 * Shows one product with a two-tab pager from ProductPagerAdapter and two buttons. It builds on
 * the MyWebView base, whose orderurl, title and dialog fragments it uses. onCreate reads the
 * product's SKU list from the Intent and then wires up the pager, the tab strip and the buttons.
 * The detail button opens CommWebviewActivity; the share button either asks a visitor to log in or
 * opens the share sheet.
 */
package com.cafe.gm.main.weitui.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.cafe.gm.R;
import com.cafe.gm.app.App;
import com.cafe.gm.bean.response.weitui.ResponseProductSkuBean;
import com.cafe.gm.main.other.CommWebviewActivity;
import com.cafe.gm.main.other.MyWebView;
import com.cafe.gm.view.viewpagerindicator.PagerSlidingTabStrip;

import java.util.ArrayList;

/*单个商品的详情
 */
public class ProductInfo  extends MyWebView implements View.OnClickListener {
	
    private ViewPager viewPager;
    private ProductPagerAdapter pagerAdapter;
    
    private PagerSlidingTabStrip tabStrip;

    static final String[] TAB_TITLES = new String[] {
    	"返佣详情",
    	"推广软文"
    };

	private Button detailButton;
	private Button shareButton; 


    private void initViews(){  
    	
    	viewPager = (ViewPager) findViewById(R.id.viewpager);
        pagerAdapter = new ProductPagerAdapter(this,getSupportFragmentManager());
        
        viewPager.setAdapter(pagerAdapter);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.viewpager_tab);
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);

        int width = wm.getDefaultDisplay().getWidth();
        // A seventh of the display width, as in the other two-tab pagers; e.g. 1080 px gives 154
        // px.
        int padding = width / 7;

        tabStrip.setTabIndicatorPadding(padding);

        tabStrip.setViewPager(viewPager);
    	
    	detailButton = (Button) findViewById(R.id.product_info_detailbtn);
    	
    	shareButton = (Button) findViewById(R.id.product_info_sharebtn);
    	
    	
    	detailButton.setOnClickListener(this);
    	shareButton.setOnClickListener(this);
    }
	
	
	public void onClick(View v) {
		Intent intent;
		switch(v.getId()) {
            case R.id.product_info_detailbtn:

                intent = new Intent(this, CommWebviewActivity.class);
                // Passes the inherited orderurl and title, with the draw-cash flag turned off.
                intent.putExtra("copyurl",orderurl);
                intent.putExtra("title",title);
                intent.putExtra(getString(R.string.intent_comm_webview_drawcash), false);
                startActivity(intent);
                break;

		case R.id.product_info_sharebtn:
            // Users who are not logged in get the visitor dialog with isMyWebView set to true;
            // logged-in users get the share fragment unless it is already attached.
            if (!App.getInstance().getUserInfo().isLogin()) {
                visitorDialogFragment.show(getFragmentManager(), "isVistor");

                Bundle mBundle = new Bundle();
                mBundle.putBoolean("isMyWebView", true);
                visitorDialogFragment.setArguments(mBundle);
            }
            else {
            	if (!shareToThirdPartFragment.isAdded()) {
            		shareToThirdPartFragment.show(getSupportFragmentManager(), "shareTo");
				}
			}
			break;
		

		default:
			break;
		
	}


}
	//商品的所有规格，包含特性及价格
	ArrayList<ResponseProductSkuBean> skuList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.product_info);

        // Unchecked cast of the serializable extra; the list is null when the extra is missing.
        skuList = (ArrayList<ResponseProductSkuBean>) getIntent().getSerializableExtra(getString(R.string.intent_product_sku_list));


		// Must follow setContentView, since initViews looks up views in product_info.
		initViews();

	}



}
