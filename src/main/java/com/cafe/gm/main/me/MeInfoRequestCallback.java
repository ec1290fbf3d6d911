package com.cafe.gm.main.me;

import com.cafe.gm.app.App;
import com.cafe.gm.bean.response.BaseResponseWrapper;
import com.cafe.gm.bean.response.me.ResponseLoginListBean;
import com.cafe.gm.net.HttpHelper;

/**
 * Answer to MeInfoActivity's user request: the server's copy of the user replaces the stored one,
 * which stays logged in. A refusal is toasted by requestWrapped.
 */
class MeInfoRequestCallback extends HttpHelper.HttpCallWrapperCallback<BaseResponseWrapper<ResponseLoginListBean>> {

    MeInfoRequestCallback(MeInfoActivity activity) {
    }

    @Override
    public void onSuccess(BaseResponseWrapper<ResponseLoginListBean> responseBeanWrapper) {
        ResponseLoginListBean user = responseBeanWrapper.getData();
        if (user == null) {
            return;
        }
        user.setLogin(true);
        App.getInstance().setLoginInfo(user);
    }
}
