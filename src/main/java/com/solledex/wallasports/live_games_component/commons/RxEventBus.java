/*
 * A single process-wide bus: sendEvent pushes any object into one PublishSubject, and every
 * observer subscribed through getEvent receives it.
 */
package com.solledex.wallasports.live_games_component.commons;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * RxJava 2
 */
public class RxEventBus {

    private static RxEventBus mInstance;
    /**
     * PublishSubject keeps no history, so an observer only sees events sent after it subscribes.
     */
    private Subject<Object> bus = PublishSubject.create();

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static RxEventBus get() {
        if (mInstance == null) {
            mInstance = new RxEventBus();
        }

        return mInstance;
    }

    public Observable<Object> getEvent() {
        return bus;
    }

    public void sendEvent(Object o) {
        bus.onNext(o);
    }
}
