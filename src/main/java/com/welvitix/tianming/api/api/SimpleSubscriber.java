/*
 * Base observer for every request: it sorts each answer into success or failure, and on failure
 * shows one toast before handing the message to the subclass, so screens only need to close
 * dialogs or stay put.
 */
package com.welvitix.tianming.api.api;

import com.google.gson.JsonParseException;
import com.welvitix.tianming.api.model.HttpResult;
import com.welvitix.tianming.utils.ToastUtils;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Passes a success (code 0, or an answer without envelope) to _onNext; a non-zero code or a
 * network/parse error is toasted and passed to _onError.
 */
public abstract class SimpleSubscriber<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        // Only an HttpResult envelope is checked; for example code 3 with msg "x" toasts "x" and
        // calls _onError("x"), while an answer of any other type goes straight to _onNext.
        if (t instanceof HttpResult && ((HttpResult) t).getCode() != 0) {
            onFail(((HttpResult) t).getMsg());
        } else {
            _onNext(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            // An HTTP status error carries its status code in the text, e.g. a 500 answer becomes
            // 服务器错误(500).
            onFail("服务器错误(" + ((HttpException) e).code() + ")");
        } else if (e instanceof IOException) {
            onFail("网络连接失败");
        } else if (e instanceof JsonParseException) {
            onFail("数据解析失败");
        } else {
            // Any other error passes its own message, which may be null.
            onFail(e.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }

    private void onFail(String message) {
        ToastUtils.show(message);
        _onError(message);
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
