/*
 * Runs a request Observable on the IO scheduler and delivers its results on the main thread, so
 * observers such as SimpleSubscriber may touch views directly; one eager, stateless instance
 * serves all screens.
 */
package com.welvitix.tianming.api.api;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HttpUtils {

    private static final HttpUtils instance = new HttpUtils();

    public static HttpUtils getInstance() {
        return instance;
    }

    /**
     * Raw types: some callers subscribe with another result type than the call declares.
     */
    @SuppressWarnings("unchecked")
    public void toSubscribe(Observable observable, Observer observer) {
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
