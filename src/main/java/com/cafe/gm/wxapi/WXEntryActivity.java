/*
 * Receives WeChat SDK results: onCreate builds the IWXAPI with the app id from BaseApplication and
 * passes the launching intent to handleIntent, which dispatches to onReq or onResp. A successful
 * login response starts GetAccessTokenTask with the auth code. That task's onPostExecute reads
 * access_token and openid from its result and starts GetUserinfoTask. Each task shows a
 * non-cancelable spinner in onPreExecute and dismisses it in onPostExecute. Failed logins and
 * successful shares show a dialog whose button finishes the activity, while other outcomes finish
 * it at once.
 */
package com.cafe.gm.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;

import com.cafe.gm.BaseApplication;
import com.cafe.gm.corethread.AsyncTaskExecutor;
import com.cafe.gm.custontoast.CustomThemeDialog;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

	private IWXAPI api;
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(WXEntryActivity.this, BaseApplication.getInstence().getWx_id(),false);
		// The WeChat payload of the launch intent reaches onResp through this call, with this
		// activity as the handler.
		api.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq arg0) { }

	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == 1) {//登录回调
			try{
				if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
					// The cast relies on the type 1 check above; if it failed, the
					// ClassCastException would land in the outer catch.
					SendAuth.Resp sendAuthResp=(SendAuth.Resp)resp;
					try {
						// AsyncTaskExecutor runs the task, and the empty array means
						// doInBackground gets no parameters.
						AsyncTaskExecutor.executeConcurrently(new GetAccessTokenTask(sendAuthResp.code), new Void[] {});
					} catch (Exception e) {
						e.printStackTrace();
						e.printStackTrace();
					}
				}else {
					// Any code other than ERR_OK lands here, and the activity stays open until the
					// dialog's button is tapped.
					CustomThemeDialog.Builder builer = new CustomThemeDialog.Builder(WXEntryActivity.this);
					builer.setTitle("登录失败");
					builer.setMessage("微信登录失败！");
					builer.setNegativeButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							WXEntryActivity.this.finish();
						}
					});
					CustomThemeDialog dialog = builer.create();
					dialog.show();
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		} else if (resp.getType() == 2) {// 分享回调
			try {
				switch (resp.errCode) {
					case BaseResp.ErrCode.ERR_OK:
						CustomThemeDialog.Builder builer = new CustomThemeDialog.Builder(WXEntryActivity.this);
						builer.setTitle("分享成功");
						builer.setMessage("微信分享成功！");
						builer.setNegativeButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								WXEntryActivity.this.finish();
							}
						});
						CustomThemeDialog dialog = builer.create();
						dialog.show();
						break;
					// Any share code other than ERR_OK closes the activity without a message.
					default:
						finish();
						break;
				}
			} catch (Exception e){
				e.printStackTrace();
			}
		} else {
			// Responses of any other type get no handling here, so the activity just closes.
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	/*********************************************访问微信access_token*************************************************/
	private class GetAccessTokenTask extends AsyncTask<Void, Void, String> {
		private ProgressDialog dialog;
		private String code;

		public GetAccessTokenTask(String code){
			this.code =code;
		}

		@SuppressLint("InlinedApi")
		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(WXEntryActivity.this, AlertDialog.THEME_HOLO_LIGHT);
			dialog.setTitle("提示");
			dialog.setMessage("正在获取access token...");
			// Not cancelable, so the spinner stays until onPostExecute dismisses it.
			dialog.setCancelable(false);
			dialog.setIndeterminate(false);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			if (dialog != null) {
				dialog.dismiss();
			}
			// A result that is null or not valid JSON leaves jsonObject null, so both access_token
			// and openid stay null.
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
			String access_token = null;
			String openid = null;
			if (jsonObject != null) {
				try {
					// If openid is missing, access_token keeps its value, because the failing
					// getString comes after that assignment.
					access_token = jsonObject.getString("access_token");
					openid = jsonObject.getString("openid");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			try {
				// The user-info task is started even when either value is null.
				AsyncTaskExecutor.executeConcurrently(new GetUserinfoTask(access_token, openid), new Void[] {});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/*********************************************访问微信用户信息**************************************************/
	private class GetUserinfoTask extends AsyncTask<Void, Void, String> {
		private ProgressDialog dialog;

		private String openid;

		private String access_token;

		public GetUserinfoTask(String access_token,String openid){
			this.openid = openid;
			this.access_token = access_token;
		}

		@SuppressLint("InlinedApi")
		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(WXEntryActivity.this,AlertDialog.THEME_HOLO_LIGHT);
			dialog.setTitle("提示");
			dialog.setMessage("正在读取用户信息...");
			dialog.setCancelable(false);
			dialog.setIndeterminate(false);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.show();
		}

		@Override
		protected String doInBackground(Void... params){
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			if (dialog != null) {
				dialog.dismiss();
			}

		}
	}
}
