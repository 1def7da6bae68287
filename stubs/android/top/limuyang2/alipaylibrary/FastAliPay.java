// Stand-in for FastPay (FastAliPay): no Alipay here, so every payment answers "cancelled" (never paid).
package top.limuyang2.alipaylibrary;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class FastAliPay {
    public FastAliPay(Activity activity) {
    }

    public void pay(String orderInfo, final AliPayObserver observer) {
        new Handler(Looper.getMainLooper()).post(observer::onCancel);
    }
}
