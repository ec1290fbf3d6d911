/*
 * Shows reports in a ViewPager whose pages come from ReportPagerAdapter, with a tab strip linked
 * to the pager; the three tab titles are the date, month and product strings.
 */
package com.cafe.gm.main.weitui.data;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;

import com.cafe.gm.R;
import com.cafe.gm.app.App;
import com.cafe.gm.base.BaseActivity;
import com.cafe.gm.view.viewpagerindicator.PagerSlidingTabStrip;

public class ReportMain extends BaseActivity {

	private ReportPagerAdapter adapter;
	/**
	 * The titles are resolved once, when the class loads, through the App singleton, so they keep
	 * the language that was active at that moment.
	 */
	static final String tabTitles[] = { App.getInstance()
			.getString(R.string.str_report_tab_date), App.getInstance().getString(R.string.str_report_tab_month),
			App.getInstance().getString(R.string.str_report_tab_product) };
	private ViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;

	private void initViews() {

		viewPager = (ViewPager) findViewById(R.id.mvp_roport);

		
		adapter = new ReportPagerAdapter(this, getSupportFragmentManager());

		viewPager.setAdapter(adapter);

		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs_roport);

		// The indicator padding is one twelfth of the display width; for example, 720 px gives 60
		// px.
		int width = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		tabStrip.setTabIndicatorPadding(width / 12);

		// The strip is linked only after the pager has its adapter (set above), so it has pages to
		// read.
		tabStrip.setViewPager(viewPager);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
		setContentView(R.layout.activity_report_main);
		setHeaderTitle(R.string.str_menu_online);
		initViews();
	}

}
