// Stand-in for the WeChat open SDK (WXAPIFactory): hands out an inert IWXAPI without touching the context.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
        };
    }
}
