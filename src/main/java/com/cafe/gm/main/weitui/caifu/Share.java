/*
 * Shows a balance handed in by the caller and lets the user send it as a share request. initView
 * fills the balance view from the "balance" intent extra, builds a cancelable alert dialog wired
 * to dialogListener, and hands the withdraw button to ShareClickListener. postShare reads the
 * amount back from that same view and posts it, with the user's uid and ukey, through HttpHelper
 * to SharePostCallback.
 */
package com.cafe.gm.main.weitui.caifu;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.cafe.gm.R;
import com.cafe.gm.app.App;
import com.cafe.gm.base.BaseActivity;
import com.cafe.gm.net.ApiUrls;
import com.cafe.gm.net.HttpHelper;
import com.cafe.gm.view.dialog.CommonDialog;
import com.cafe.gm.view.dialog.DialogCallback;
import com.cafe.gm.view.dialog.DialogType;
import com.mironix.android.weituike.tuike.util.RuntimeFlags;

import org.json.JSONObject;

public class Share extends BaseActivity {
	String logTag = "Share";
	CommonDialog alertDialog;
	/**
	 * Created during construction, before onCreate runs, so it already exists when initView passes
	 * it to the dialog; it holds a reference to this activity.
	 */
	DialogCallback dialogListener = new ShareDialogCallback(this);
	
	private TextView balanceText;

	private void initView() {
		setHeaderTitle(R.string.share);
		balanceText = (TextView) findViewById(R.id.balanceText);
		// The extra is shown exactly as passed; postShare later reads the money from this view, so
		// whatever text is displayed is what gets sent.
		balanceText.setText(getIntent().getStringExtra("balance"));
		alertDialog = new CommonDialog(getString(R.string.br), getString(R.string.cancel),
		        getString(R.string.submit), new String[] { getString(R.string.closeorder) }, null, this,
		        DialogType.Alert, dialogListener ).setCancelable( true ).setOnDismissListener( null );
		Button btn = (Button) findViewById(R.id.toWithdrawButton);
		btn.setOnClickListener(new ShareClickListener(this));
	}

	final void postShare() {
		JSONObject param = null;
		try {
			param = new JSONObject();
			param.put("uid", App.getInstance().getUserInfo().getUid());
			param.put("ukey", App.getInstance().getUserInfo().getUkey());
			param.put("money", balanceText.getText().toString().replace("\uffe5", ""));
		} catch (Exception ex) {
			// A failing put is only logged; the request below is still sent with whatever keys
			// were added before the failure.
			ex.printStackTrace();
		}

		HttpHelper.request(this, "WeiTui"+"share"+"Post",
		        HttpHelper.buildUrl(this, ApiUrls.BASE_URL, 59956), param, new SharePostCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		RuntimeFlags.log(logTag, "onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		initView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
