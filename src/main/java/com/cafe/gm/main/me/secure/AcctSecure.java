/*
 * Shows the account security menu: after the layout is set, each of its four rows (login password,
 * pay password, Alipay and phone) gets its own click listener class constructed with this
 * activity, and those listener classes decide where a tap leads.
 */
package com.cafe.gm.main.me.secure;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.cafe.gm.R;
import com.cafe.gm.base.BaseActivity;

public class AcctSecure extends BaseActivity{
    RelativeLayout loginPwdLayout, payPwdLayout, alipayLayout, mobileLayout;

    private void initViews() {
        loginPwdLayout = ((RelativeLayout) findViewById(R.id.login_pwd_layout));
        payPwdLayout = ((RelativeLayout) findViewById(R.id.pay_pwd_layout));
        alipayLayout = ((RelativeLayout) findViewById(R.id.alipay_layout));
        mobileLayout = ((RelativeLayout) findViewById(R.id.phone_layout));
        loginPwdLayout.setOnClickListener(new LoginPwdClickListener(this));
        mobileLayout.setOnClickListener(new MobileClickListener(this));
        alipayLayout.setOnClickListener(new AlipayClickListener(this));
        payPwdLayout.setOnClickListener(new PayPwdClickListener(this));
    }

    /**
     * Only delegates to the base class; no request code is handled here.
     */
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acct_secure);
        setHeaderTitle(getString(R.string.me_account_secure));
        initViews();
    }
}
