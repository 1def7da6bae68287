// Stand-in for FastPay (FastWxPay): no WeChat here, so every payment answers "cancelled" (never paid).
package top.limuyang2.wechatpaylibrary;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class FastWxPay {
    public FastWxPay(String appId, Activity activity) {
    }

    public void pay(PayReq payReq, final WxPayObserver observer) {
        new Handler(Looper.getMainLooper()).post(observer::onCancel);
    }
}
