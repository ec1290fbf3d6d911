/*
 * Hosts a four-tab bottom bar, a QQ sign-in flow started from the fourth tab, and an app
 * self-update check. Each tab's image and label call setTabSelection, which hides every created
 * fragment and then adds or shows the chosen one in a single transaction, so the four fragments
 * are built lazily and then kept alive. On create, a background task fetches version JSON; a newer
 * code opens a dialog whose confirm button downloads the APK with a progress dialog. The installer
 * is launched only if the download is signed like the installed app. tab4LoginQQ must run before
 * the QQ methods, because it creates the mTencent client they use.
 */
package com.cafe.gm.fragmentactivity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cafe.gm.AppPreferences;
import com.cafe.gm.BaseApplication;
import com.cafe.gm.BaseFragmentActivity;
import com.cafe.gm.R;
import com.cafe.gm.config.Constant;
import com.cafe.gm.corethread.AsyncTaskExecutor;
import com.cafe.gm.custontoast.CustomThemeDialog;
import com.cafe.gm.fragment.MainFragmentPage1;
import com.cafe.gm.fragment.MainFragmentPage2;
import com.cafe.gm.fragment.MainFragmentPage3;
import com.cafe.gm.fragment.MainFragmentPage4;
import com.cafe.gm.util.AppInfoUtils;
import com.cafe.gm.util.DLogUtils;
import com.cafe.gm.util.StringUtils;
import com.cafe.gm.util.ToastUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.fb.FeedbackAgent;
import com.umeng.message.PushAgent;

import java.io.File;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 底部四个标签页切换
 */
public class MainPageActivity extends BaseFragmentActivity implements View.OnClickListener {

	private ImageView gm_tabbar_1;
	private ImageView gm_tabbar_2;
	private ImageView gm_tabbar_3;
	private ImageView gm_tabbar_4;

	private TextView gm_tabbar_1_tv;
	private TextView gm_tabbar_2_tv;
	private TextView gm_tabbar_3_tv;
	private TextView gm_tabbar_4_tv;
	private FragmentManager fragmentManager;
	/**
	 * Index of the visible tab (0 to 3); starting at -1 makes the first setTabSelection(0) always
	 * differ and so build the first tab.
	 */
	private int current_position = -1;
	/**
	 * Each tab fragment stays null until first shown or restored by tag, and hideFragments skips
	 * null ones.
	 */
	private Fragment mTab01;
	private Fragment mTab02;
	private Fragment mTab03;
	private Fragment mTab04;

	/**
	 * Time of the last back press that showed the exit hint; -1 makes the very first press always
	 * fall outside the window.
	 */
	private long mBackTime = -1;
	/**
	 * Window in milliseconds within which a second back press exits.
	 */
	private static final long DIFF_DEFAULT_BACK_TIME = 2000;

	/**
	 * Download progress dialog, created in the download's onStart and used by the later progress,
	 * success and failure callbacks.
	 */
	private ProgressDialog pd = null;
	// qq
	private Tencent mTencent;
	private UserInfo mInfo;
	private String QQ_name;
	private String QQ_image;
	private AppPreferences mPreferences;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mainpage);
		FeedbackAgent agent = new FeedbackAgent(mContext);
		agent.sync();
		/** 开启友盟消息推送 */
		agent.openFeedbackPush();
		PushAgent.getInstance(this).enable();

		// Views are bound before setTabSelection below, which writes to them.
		initView();
		// Assigned before the tag lookups and setTabSelection, which both need it.
		fragmentManager = getSupportFragmentManager();
		// A recreated activity takes up the tabs restored with it instead of adding them again.
		mTab01 = fragmentManager.findFragmentByTag("tab1");
		mTab02 = fragmentManager.findFragmentByTag("tab2");
		mTab03 = fragmentManager.findFragmentByTag("tab3");
		mTab04 = fragmentManager.findFragmentByTag("tab4");
		setTabSelection(0);
		/**
		 * 版本更新
		 */
		gmappUpdates();
	}

	/**
	 * The hide calls are queued first, but they are committed only when the position changes;
	 * reselecting the visible tab commits nothing, so it stays shown. New fragments are added with
	 * a tag ("tab1" to "tab4") so onCreate can find them again after recreation.
	 */
	private void setTabSelection(int position) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideFragments(transaction);
		if (current_position != position) {
			current_position = position;
			switch (position) {
			case 0:
				resetBtn();
				gm_tabbar_1.setImageResource(R.drawable.gm_tabbar1se);
				// Opaque ARGB colour marking the selected label; resetBtn sets the other labels
				// back to the unselected colour.
				gm_tabbar_1_tv.setTextColor(0xffdf3031);
				if (mTab01 == null) {
					mTab01 = new MainFragmentPage1();
					transaction.add(R.id.gm_above_frame, mTab01, "tab1");
				} else {
					transaction.show(mTab01);
				}
				break;
			case 1:
				resetBtn();
				gm_tabbar_2.setImageResource(R.drawable.gm_tabbar2se);
				gm_tabbar_2_tv.setTextColor(0xffdf3031);
				if (mTab02 == null) {
					mTab02 = new MainFragmentPage2();
					transaction.add(R.id.gm_above_frame, mTab02, "tab2");
				} else {
					transaction.show(mTab02);
				}
				break;
			case 2:
				resetBtn();
				gm_tabbar_3.setImageResource(R.drawable.gm_tabbar3se);
				gm_tabbar_3_tv.setTextColor(0xffdf3031);
				if (mTab03 == null) {
					mTab03 = new MainFragmentPage3();
					transaction.add(R.id.gm_above_frame, mTab03, "tab3");
				} else {
					transaction.show(mTab03);
				}
				break;
			case 3:
				resetBtn();
				gm_tabbar_4.setImageResource(R.drawable.gm_tabbar4se);
				gm_tabbar_4_tv.setTextColor(0xffdf3031);
				if (mTab04 == null) {
					mTab04 = new MainFragmentPage4();
					transaction.add(R.id.gm_above_frame, mTab04, "tab4");
				} else {
					transaction.show(mTab04);
				}
				break;
			}
			transaction.commit();
		}

	}

	/**
	 * Puts all four tabs in the unselected look, so that each case in setTabSelection only has to
	 * highlight its own tab.
	 */
	private void resetBtn() {
		gm_tabbar_1_tv.setTextColor(0xff3e3e3e);
		gm_tabbar_2_tv.setTextColor(0xff3e3e3e);
		gm_tabbar_3_tv.setTextColor(0xff3e3e3e);
		gm_tabbar_4_tv.setTextColor(0xff3e3e3e);
		gm_tabbar_1.setImageResource(R.drawable.gm_tabbar1);
		gm_tabbar_2.setImageResource(R.drawable.gm_tabbar2);
		gm_tabbar_3.setImageResource(R.drawable.gm_tabbar3);
		gm_tabbar_4.setImageResource(R.drawable.gm_tabbar4);
	}

	private void initView() {

		gm_tabbar_1 = (ImageView) findViewById(R.id.gm_tabbar_1);
		gm_tabbar_2 = (ImageView) findViewById(R.id.gm_tabbar_2);
		gm_tabbar_3 = (ImageView) findViewById(R.id.gm_tabbar_3);
		gm_tabbar_4 = (ImageView) findViewById(R.id.gm_tabbar_4);

		gm_tabbar_1_tv = (TextView) findViewById(R.id.gm_tabbar_1_tv);
		gm_tabbar_2_tv = (TextView) findViewById(R.id.gm_tabbar_2_tv);
		gm_tabbar_3_tv = (TextView) findViewById(R.id.gm_tabbar_3_tv);
		gm_tabbar_4_tv = (TextView) findViewById(R.id.gm_tabbar_4_tv);

		DLogUtils.syso(BaseApplication.getInstence().scrn.ScrnW_px);

		gm_tabbar_1.setOnClickListener(this);
		gm_tabbar_2.setOnClickListener(this);
		gm_tabbar_3.setOnClickListener(this);
		gm_tabbar_4.setOnClickListener(this);
		gm_tabbar_1_tv.setOnClickListener(this);
		gm_tabbar_2_tv.setOnClickListener(this);
		gm_tabbar_3_tv.setOnClickListener(this);
		gm_tabbar_4_tv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The icon and the text of a tab both select the same index.
		switch (v.getId()) {
		case R.id.gm_tabbar_1:
			setTabSelection(0);
			break;
		case R.id.gm_tabbar_1_tv:
			setTabSelection(0);
			break;
		case R.id.gm_tabbar_2:
			setTabSelection(1);
			break;
		case R.id.gm_tabbar_2_tv:
			setTabSelection(1);
			break;
		case R.id.gm_tabbar_3:
			setTabSelection(2);
			break;
		case R.id.gm_tabbar_3_tv:
			setTabSelection(2);
			break;
		case R.id.gm_tabbar_4:
			setTabSelection(3);
			break;
		case R.id.gm_tabbar_4_tv:
			setTabSelection(3);
			break;

		}

	}

	private void hideFragments(FragmentTransaction transaction) {
		if (mTab01 != null)
			transaction.hide(mTab01);
		if (mTab02 != null)
			transaction.hide(mTab02);
		if (mTab03 != null)
			transaction.hide(mTab03);
		if (mTab04 != null)
			transaction.hide(mTab04);
	}

	/**
	 * fragment 与activity进行控制
	 */
	public void tab4LoginQQ() {
		// Creates the QQ client that getQQReturn and QQLoginNomral read, so this has to run before
		// either one.
		mTencent = Tencent.createInstance(Constant.QQ_APPID,
				mContext.getApplicationContext());
		getQQReturn();
	}

	/***
	 * 获取QQ 登录信息
	 */
	private void getQQReturn() {
		// Asks for the profile with whatever token the client already holds. A ret of 0 plus a
		// known open id counts as an existing grant, and the user can then sign in directly or
		// pick another account; anything else goes straight to the full login.
		IUiListener listener = new IUiListener() {
			@Override
			public void onError(UiError e) {
				ToastUtils.showShortToast("授权异常");
			}

			@Override
			public void onComplete(final Object response) {
				try {
					JSONObject jo = (JSONObject) response;
					int ret = jo.getInt("ret");
					if (ret == 0 && mTencent.getOpenId() != null) {
						QQ_name = jo.getString("nickname");
						QQ_image = jo.getString("figureurl_qq_2");
						CustomThemeDialog dialog = new CustomThemeDialog.Builder(
								mContext)
								.setMessage("检测到已经授权！")
								.setPositiveButton("换个帐号",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												QQLoginNomral();
											}
										})
								.setNegativeButton("直接登录",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												// 快速登录
												fastLogin(QQ_name, QQ_image);
											}
										}).create();
						// Touching outside the dialog does not close it, so the user has to pick
						// one of the two paths.
						dialog.setCanceledOnTouchOutside(false);
						dialog.show();
					} else {
						QQLoginNomral();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onCancel() {
				ToastUtils.showShortToast("授权取消");
			}
		};
		mInfo = new UserInfo(this, mTencent.getQQToken());
		mInfo.getUserInfo(listener);
	}

	/**
	 * 普通登陆
	 */
	private void QQLoginNomral() {
		// Runs in two steps: the login grants a token, then doComplete fetches the nickname and
		// avatar URL with that token and hands them to fastLogin.
		IUiListener listener = new BaseUiListener() {
			@Override
			protected void doComplete(final JSONObject values) {
				IUiListener listener = new IUiListener() {

					@Override
					public void onCancel() {
						ToastUtils.showShortToast("授权取消");
					}

					@Override
					public void onComplete(final Object response) {
						try {
							JSONObject jo = (JSONObject) response;
							QQ_name = jo.getString("nickname");
							QQ_image = jo.getString("figureurl_qq_2");
							// 快速登录
							fastLogin(QQ_name, QQ_image);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(UiError e) {
						ToastUtils.showShortToast("授权异常");
					}
				};
				mInfo = new UserInfo(mContext, mTencent.getQQToken());
				mInfo.getUserInfo(listener);
			}
		};
		// The "all" scope is passed as the permission string of the login request.
		mTencent.login(this, "all", listener);
	}

	private void fastLogin(String qq_name, String qq_image) {
		// Does nothing if the fourth tab was never created. The stored properties are read first,
		// only the two QQ fields are overwritten, and then the fragment is asked to upload them.
		if (mTab04 != null && mTab04 instanceof MainFragmentPage4) {
			mPreferences = AppPreferences.getInstance(mContext);
			mPreferences.readLocalProperties(mContext);
			mPreferences.qq_name = qq_name;
			mPreferences.qq_image = qq_image;
			mPreferences.saveInstance(mContext);
			((MainFragmentPage4) mTab04).upLoadeQQ();
		}
	}

	/**
	 * 软件更新
	 */
	private void gmappUpdates() {
		try {
			// Query string type=2 is sent as part of the version request.
			String url = "http://www.app-server.example:9001/api/v1/version.json?type=2";
			// The task name is the current time in milliseconds; the task only keeps it.
			UpdateApkTask task = new UpdateApkTask(
					String.valueOf(System.currentTimeMillis()));
			AsyncTaskExecutor.executeConcurrently(task, new String[] { url });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 版本更新提示
	 */
	private void apkUpdateInfoDialog(final JSONObject result) {
		try {
			CustomThemeDialog.Builder builer = new CustomThemeDialog.Builder(
					mContext);
			builer.setTitle("版本升级" + result.getString("version"));
			builer.setMessage(result.getString("desc"));
			builer.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							downLoadApk(result);
						}
					});
			builer.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			CustomThemeDialog dialog = builer.create();
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 版本更新下载进度条
	 */
	protected void downLoadApk(JSONObject result) {
		try {
			// Fixed path on external storage; any earlier download there is deleted first, so the
			// new file is written fresh.
			String target = Environment.getExternalStorageDirectory()
					+ "/gm/update/gm.apk";
			try {
				deleteFileAtPath(target);
			} catch (Exception e) {
				e.printStackTrace();
			}
			HttpUtils http = new HttpUtils();
			// The callbacks run in the order onStart, onLoading repeatedly, then onSuccess or
			// onFailure; each of them uses the pd created in onStart.
			http.download(result.getString("url"), target, true, true,
					new RequestCallBack<File>() {
						@Override
						public void onStart() {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
								pd = new ProgressDialog(mContext,
										ProgressDialog.THEME_HOLO_LIGHT);
							} else {
								pd = new ProgressDialog(mContext,
										R.style.animationDialog);
							}
							pd.setProgress(0);
							pd.setTitle("来包辣条更新 ");
							pd.setMessage("正在加速下载中...");
							pd.setCancelable(false);
							pd.setIndeterminate(false);
							pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
							pd.show();
						}

						@Override
						public void onLoading(final long total, final long current,
								boolean isUploading) {
							// Each progress event queues a job on the application thread pool. The
							// job sets the maximum, then posts the current value to the UI thread.
							// Both longs are narrowed to int.
							BaseApplication
									.getInstence()
									.threadPool
									.addWork(
											new Runnable() {
												@Override
												@SuppressLint("UseValueOf")
												public void run() {
													pd.setMax(new Long(
															total)
															.intValue());
													runOnUiThread(new Runnable() {

														@Override
														public void run() {
															pd.setProgress(new Long(
																	current)
																	.intValue());
														}
													});
												}
											});
							BaseApplication.getInstence().threadPool
									.execute();
						}

						@Override
						public void onSuccess(ResponseInfo<File> responseInfo) {
							try {
								pd.dismiss();
								// A file whose package name or signing certificates differ from
								// this app is deleted, and the installer is not opened.
								if (!isSignedAsThisApp(responseInfo.result)) {
									deleteFile(responseInfo.result);
									return;
								}
								Intent intent = new Intent();
								intent.setAction(Intent.ACTION_VIEW);
								intent.addCategory(Intent.CATEGORY_DEFAULT);
								// The package-archive MIME type makes the system open its
								// installer for the file; NEW_TASK starts that screen in a task of
								// its own.
								intent.setDataAndType(Uri
										.fromFile(responseInfo.result),
										"application/vnd.android.package-archive");
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);
							} catch (Exception e) {
								e.printStackTrace();
							}

						}

						@Override
						public void onFailure(HttpException error, String msg) {
							pd.dismiss();
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true only when the archive parses, its package name equals this app's, it carries at
	 * least one signature, and its signature array equals the installed one element by element.
	 * Any exception counts as false.
	 */
	private boolean isSignedAsThisApp(File apk) {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(
					apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			if (archive == null || !getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			return archive.signatures != null && archive.signatures.length > 0
					&& Arrays.equals(archive.signatures, installed.signatures);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Wraps deleteFile for a path string; errors are printed and not rethrown.
	 */
	public static void deleteFileAtPath(String path) {
		try {
			deleteFile(new File(path));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除文件或文件夹（连同其中内容）
	 * 
	 * @param file
	 */
	public static void deleteFile(File file) {
		try {
			// A directory's children are deleted recursively before the directory itself, since
			// File.delete removes only empty directories. A missing path is a no-op.
			if (file.exists()) {
				if (file.isFile()) {
					file.delete();
				} else if (file.isDirectory()) {
					File files[] = file.listFiles();
					for (int i = 0; i < files.length; i++) {
						deleteFile(files[i]);
					}
				}
				file.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		long nowTime = System.currentTimeMillis();
		// Example: a press at 10000 ms stores 10000 and shows the hint; a press at 11500 ms is
		// 1500 ms later, under 2000, so the activity exits. A press at 13000 ms instead would be
		// 3000 ms later and would only reset the timer.
		if (nowTime - mBackTime < DIFF_DEFAULT_BACK_TIME) {
			super.onBackPressed();
		} else {
			mBackTime = nowTime;
			ToastUtils.showShortToast("再按一次退出");
		}
	}

	/**
	 * QQ回调
	 */
	private class BaseUiListener implements IUiListener {
		@Override
		public void onComplete(Object response) {
			doComplete((JSONObject) response);
		}

		protected void doComplete(JSONObject values) {
		}

		@Override
		public void onError(UiError e) {
			ToastUtils.showShortToast("授权异常");
		}

		@Override
		public void onCancel() {
			ToastUtils.showShortToast("取消授权");
		}

	}

	/**
	 * 更新app版本 异步请求
	 */
	private class UpdateApkTask extends AsyncTask<String, Integer, String> {

		private String name;

		public UpdateApkTask(String name) {
			this.name = name;
		}

		/**
		 * 这里的String参数对应AsyncTask中的第一个参数
		 */
		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				// Any exception leaves the result null, which onPostExecute treats as nothing to
				// do.
				result = com.cafe.gm.util.HttpUtils.getNomalHttp(params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// Stops quietly when the request failed or the activity's context is gone.
			if (mContext == null || result == null) {
				return;
			}
			try {
				JSONObject jsonObject = new JSONObject(result)
						.getJSONObject("app_version");
				DLogUtils.syso(AppInfoUtils.getVersionCode(mContext) + ":"
						+ Integer.parseInt(jsonObject.getString("code")));
				// A non-empty wxid in the response is stored on the application whether or not an
				// update is offered.
				if (jsonObject.has("wxid")
						&& StringUtils.isNotEmpty(jsonObject.getString("wxid"))) {
					BaseApplication.getInstence().setWx_id(
							jsonObject.getString("wxid"));
				}
				// Example: an installed version code of 5 against a server "code" of "6" gives 5 <
				// 6, so the update dialog opens; equal or lower codes show nothing.
				if (AppInfoUtils.getVersionCode(mContext) < Integer
						.parseInt(jsonObject.getString("code"))) {
					apkUpdateInfoDialog(jsonObject);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
