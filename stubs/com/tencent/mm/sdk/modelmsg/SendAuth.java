// Stand-in for the WeChat SDK's login messages (not the real SDK).
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {
    public static class Resp extends BaseResp {
        public String code;

        public int getType() {
            return 1;
        }
    }
}
