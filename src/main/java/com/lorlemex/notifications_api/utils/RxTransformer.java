package com.lorlemex.notifications_api.utils;

import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxTransformer {

    /**
     * Runs the request on the IO scheduler and delivers the result on the main thread.
     */
    public static <T> SingleTransformer<T, T> applySingleIOSchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
