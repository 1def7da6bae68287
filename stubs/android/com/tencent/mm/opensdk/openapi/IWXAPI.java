// Stand-in for the WeChat open SDK (IWXAPI): the app handle; nothing here talks to WeChat.
package com.tencent.mm.opensdk.openapi;

public interface IWXAPI {
}
