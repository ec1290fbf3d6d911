/*
 * Lets the user submit feedback text and a username. They are sent as a JSON body together with
 * the Android release string. The submit button's listener receives this activity, and the server
 * response goes to a separate callback object.
 */
package com.cafe.gm.main.me.feedback;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.cafe.gm.R;
import com.cafe.gm.net.ApiUrls;
import com.cafe.gm.net.HttpHelper;
import com.cafe.gm.base.BaseActivity;

import org.json.JSONObject;

/**
 * 意见反馈
 */
public class FeedBack extends BaseActivity {
	EditText feedbackInput;
    EditText usernameInput;
	Button submitButton;
	private String feedbackApiName = "FeedBack";

	private void initViews(){
        feedbackInput = (EditText)findViewById(R.id.feedback_edit_text_input);
	    submitButton = (Button)findViewById(R.id.feedback_button_submit);
        usernameInput = (EditText)findViewById(R.id.feedback_edit_text_input_username);

		submitButton.setOnClickListener(new SubmitClickListener(this));
	}

	/**
	 * Builds the body from the current text of both inputs. An exception while building is only
	 * printed, and the request is sent anyway.
	 */
	final void submitFeedback(){
		JSONObject jsonBody = null;

		try{
			jsonBody = new JSONObject();
            jsonBody.put("username", usernameInput.getText().toString());
			jsonBody.put("feedcontent", feedbackInput.getText().toString());
			// Sends, for example, "android 9" when Build.VERSION.RELEASE is "9".
			jsonBody.put("osinfo", "android " + Build.VERSION.RELEASE);
		}catch (Exception e){
			e.printStackTrace();
		}
		String url = HttpHelper.buildUrl(this,ApiUrls.BASE_URL, 59957);
		// The request is tagged with feedbackApiName and sent to the URL built above.
		HttpHelper.request(this, feedbackApiName,url,jsonBody, new FeedbackResponseCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.me_feedback);

		setHeaderTitle(getString(R.string.feedback));

		initViews();
	}
}
