/*
 * Shows another user's profile: onCreate reads the user id from the intent's "id" extra and shows
 * a loading dialog, then initData looks up the header views and sends a request carrying that id
 * plus the signed-in user's uid and ukey, with OthersInfoCallback as its callback. bindViews
 * pushes the profile fields (nickname, avatar URL, gender code, register time, counts) into the
 * header and builds a two-tab pager whose titles carry weiShuoCount and incomeTotal. The String
 * fields are null until set, so bindViews must run only after they are filled.
 */
package com.cafe.gm.main.weishuo;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.cafe.gm.R;
import com.cafe.gm.app.App;
import com.cafe.gm.base.BaseActivity;
import com.cafe.gm.net.ApiUrls;
import com.cafe.gm.net.HttpHelper;
import com.cafe.gm.bean.request.user.UserRequestBean;
import com.cafe.gm.bean.response.weishuo.ResponseOthersInfoBean;
import com.cafe.gm.util.BitmapCache;
import com.cafe.gm.util.DateUtils;
import com.cafe.gm.util.RequestQueueHolder;
import com.cafe.gm.view.CircleNetWorkImageView;
import com.cafe.gm.view.viewpagerindicator.PagerSlidingTabStrip;

/**
 * 他人信息
 */
public class OthersInfo extends BaseActivity{

	private ViewPager viewPager;
	private OthersPagerAdapter pagerAdapter;
	private PagerSlidingTabStrip tabStrip;
	/**
	 * Placeholder titles, overwritten in bindViews before the pager adapter is built.
	 */
	private String[] tabTitles = new String[] {"",""};
	
	private ImageLoader imageLoader ;
	
	private ImageLoader.ImageListener avatarListener;
	
	private UserRequestBean requestBean;
	
	private CircleNetWorkImageView avatarView;
	private ImageView genderIcon;
	private TextView  nicknameView;
	private TextView  dateView;
	private TextView  followView;
	private TextView  fansView;
	
	ResponseOthersInfoBean info;
	
	String avatarUrl;
	String signature;
	String nickname;
	String genderCode;
	String  registerTime;
	
	String followCount;
	String fansCount;
	
	String weiShuoCount;
	String incomeTotal;
	String location;
	String userId;
	
	private void requestUserInfo(Context context, UserRequestBean request) {
		// Posts to BASE_URL itself, with the request bean as the body.
		HttpHelper.request(
				context,
				getString(R.string.requestingInfo),
				ApiUrls.BASE_URL,
				request,
				new OthersInfoCallback(this));
	}

	/**
	 * userId must already be read from the intent, since it goes into the request built here.
	 */
	private void initData(){
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab_strip);

		this.imageLoader = new ImageLoader(RequestQueueHolder.getRequestQueue(), new BitmapCache());
		nicknameView = (TextView) findViewById(R.id.nickname);
		avatarView = (CircleNetWorkImageView) findViewById(R.id.user_avatar);
		genderIcon = (ImageView) findViewById(R.id.genderIcon);
		dateView  = (TextView) findViewById(R.id.days);

		followView = (TextView) findViewById(R.id.follow);
		fansView = (TextView) findViewById(R.id.fans);

		this.requestBean = new UserRequestBean();
		requestBean.setUserId(userId);
		// The signed-in user's uid and ukey identify who is asking; userId names the profile
		// wanted.
		requestBean.setUid(App.getInstance().getUserInfo()
				.getUid());
		requestBean.setUkey(App.getInstance().getUserInfo()
				.getUkey());
		this.requestUserInfo(this,requestBean);
	}

	/**
	 * Reads genderCode, registerTime and the other fields directly, so call it only after the
	 * response has filled them.
	 */
	public void bindViews(){

		nicknameView.setText(nickname);

		/* 头像
	  	 * 图片占位图和加载失败时图片 */
			avatarListener = ImageLoader.getImageListener(avatarView, R.drawable.placeholder, R.drawable.placeholder);
			// The listener shows the placeholder while loading and on failure; setImageUrl then
			// loads the same URL through the same loader.
			this.imageLoader.get(avatarUrl, avatarListener);
			avatarView.setImageUrl( avatarUrl, imageLoader);
		
		avatarView.setOnClickListener(new ZoomClickListener(this));
		
		// Only code "0" sets an icon; any other code keeps whatever the layout shows.
		if(genderCode.equals("0")){
			genderIcon.setImageResource(R.drawable.default_male);
		}

		//加入的天数
		long days = DateUtils.daysBetween(DateUtils.now(),
				registerTime);
		// Shows the value DateUtils.daysBetween gives for now and the register time.
		dateView.setText(Long.toString(days));
		followView.setText(followCount);
		fansView.setText(fansCount);

		// Titles embed the counts, e.g. weiShuoCount "12" gives 微说(12).
		tabTitles[0] ="微说("+weiShuoCount+")";
		tabTitles[1] ="收益("+incomeTotal+")";

		// 初始化适配器
		pagerAdapter = new OthersPagerAdapter(this,
				getSupportFragmentManager(),tabTitles);
		viewPager.setAdapter(pagerAdapter);

		WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		int width = display.getWidth();
		// Indicator padding is one eighth of the screen width, e.g. 90 px on a 720 px wide
		// display.
		tabStrip.setTabIndicatorPadding(width / 8);
		// 设置ViewPager和PagerSlidingTabStrip关联
		tabStrip.setViewPager(viewPager);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_others_info);
		setHeaderTitle(R.string.user_info);
		// The loading dialog is shown before initData sends the request.
		this.dialogFragment.show(getFragmentManager(),getString(R.string.loading));
		userId = getIntent().getStringExtra("id");
		initData();
	}
}
