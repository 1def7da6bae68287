// Stand-in for FastPay (AliPayObserver): receives the outcome of a Alipay payment.
package top.limuyang2.alipaylibrary;

import top.limuyang2.basepaylibrary.PayResource;

public abstract class AliPayObserver {
    public abstract void onSuccess();

    public abstract void onComplete();

    public abstract void onCancel();

    public abstract void onFailed(String message);

    public void onChanged(PayResource payResource) {
    }
}
