// Stand-in for the Weibo SDK's share result (not the real SDK). errCode: 0 ok, 1 cancel, 2 fail.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
}
