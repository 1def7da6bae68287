// Stand-in for FastPay (WxPayObserver): receives the outcome of a WeChat payment.
package top.limuyang2.wechatpaylibrary;

import top.limuyang2.basepaylibrary.PayResource;

public abstract class WxPayObserver {
    public abstract void onSuccess();

    public abstract void onComplete();

    public abstract void onCancel();

    public abstract void onFailed(String message);

    public void onChanged(PayResource payResource) {
    }
}
