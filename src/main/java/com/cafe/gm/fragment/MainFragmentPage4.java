/*
 * Settings tab that shows the app version and the stored QQ account, and handles taps on three
 * rows: QQ login or logout, clearing the image caches, and opening the feedback screen.
 * qq_isLogin, set from stored preferences in upLoadeQQ, decides whether the login row starts a
 * login through the host activity or asks to log out. The loading bar doubles as a busy flag while
 * a login is in progress.
 */
package com.cafe.gm.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cafe.gm.AppPreferences;
import com.cafe.gm.BaseFragment;
import com.cafe.gm.R;
import com.cafe.gm.custontoast.CustomThemeDialog;
import com.cafe.gm.fragmentactivity.MainPageActivity;
import com.cafe.gm.util.ImageLoaderUtils;
import com.cafe.gm.util.StringUtils;
import com.cafe.gm.util.ToastUtils;
import com.cafe.gm.util.UmengUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.fb.FeedbackAgent;

public class MainFragmentPage4 extends BaseFragment implements View.OnClickListener {
	private View mView;
	private View loginRow, cleanRow, feedbackRow;
	private TextView QQ_name, version_code;
	private ImageView QQ_image;
	private View loading;
	/**
	 * Becomes true only when stored preferences hold a non-empty QQ name, and goes back to false
	 * when a logout clears it.
	 */
	private boolean qq_isLogin = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.main_tab4, container, false);
		return mView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	private void initView() {
		loginRow = mView.findViewById(R.id.set_login);
		cleanRow = mView.findViewById(R.id.set_clean);
		feedbackRow = mView.findViewById(R.id.set_back);
		loading = mView.findViewById(R.id.loading_bar);
		QQ_name = (TextView) mView.findViewById(R.id.QQ_name);
		QQ_image = (ImageView) mView.findViewById(R.id.QQ_image);
		version_code = (TextView) mView.findViewById(R.id.version_code);

		version_code.setText("当前版本：v" + UmengUtils.getVersionName());

		loginRow.setOnClickListener(this);
		cleanRow.setOnClickListener(this);
		feedbackRow.setOnClickListener(this);

		upLoadeQQ();
	}

	public void upLoadeQQ() {
		AppPreferences preferences = AppPreferences.getInstance(mContext);
		// Loads the stored values into the preference fields before qq_name is read.
		preferences.readLocalProperties(mContext);
		if (StringUtils.isNotEmpty(preferences.qq_name)) {
			QQ_name.setText(preferences.qq_name);
			ImageLoaderUtils.displayImage(preferences.qq_image, QQ_image);
			qq_isLogin = true;
		} else {
			QQ_image.setImageResource(R.drawable.qq_logo);
		}
		// Hiding the bar here also lets the login row start another login.
		loading.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.set_login:
			// The cast requires the host to be MainPageActivity; any other host throws
			// ClassCastException.
			MainPageActivity main = (MainPageActivity) (getActivity());
			if (!qq_isLogin) {
				// A visible bar means a login is already running, so repeated taps start only one
				// login.
				if (loading.getVisibility() == View.GONE) {
					loading.setVisibility(View.VISIBLE);
					main.tab4LoginQQ();
				}
			} else {
				CustomThemeDialog dialog = new CustomThemeDialog.Builder(
						mContext)
						.setMessage("确定注销已登录的QQ！")
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										AppPreferences preferences = AppPreferences
												.getInstance(mContext);
										preferences
												.readLocalProperties(mContext);
										// Preferences are read again, and the name and image are
										// cleared and saved only if a name is still stored.
										if (StringUtils
												.isNotEmpty(preferences.qq_name)) {
											preferences.qq_name = "";
											preferences.qq_image = "";
											preferences.saveInstance(mContext);
											qq_isLogin = false;
											QQ_name.setText(R.string.qq_login);
											QQ_image.setImageResource(R.drawable.qq_logo);
										}
									}

								})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
									}
								}).create();
				// Tapping outside the dialog does not close it.
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
			}
			break;
		case R.id.set_clean:
			// Clears both the disk cache and the memory cache of Universal Image Loader.
			ImageLoader.getInstance().clearDiskCache();
			ImageLoader.getInstance().clearMemoryCache();
			ToastUtils.showShortToast("清除缓存成功");
			break;
		case R.id.set_back:
			FeedbackAgent agent = new FeedbackAgent(mContext);
			agent.startFeedbackActivity();
			break;
		}
	}

}
