// Stand-in for the WeChat SDK's response base (not the real SDK). getType(): 1 login, 2 share.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
    }

    public int errCode;

    public abstract int getType();
}
