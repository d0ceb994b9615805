/*
 * Gives each view model one CompositeDisposable, created in the constructor, to hold its Rx
 * subscriptions; subclasses implement destroy and can call unsubscribe to dispose all of them at
 * once.
 */
package com.solledex.wallasports.live_games_component.commons.base;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseViewModel {

    protected CompositeDisposable mSubscription;

    public BaseViewModel() {
        this.mSubscription = new CompositeDisposable();
    }

    public abstract void destroy();

    /**
     * Once disposed, the composite disposes anything added to it later right away.
     */
    protected void unsubscribe() {
        if (mSubscription != null && !mSubscription.isDisposed()) {
            mSubscription.dispose();
        }
    }
}
