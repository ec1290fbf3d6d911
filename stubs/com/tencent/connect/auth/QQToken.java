// Stand-in for the QQ SDK's session token (not the real SDK): the openid of a logged-in session.
package com.tencent.connect.auth;

public class QQToken {
    public String openId;
}
