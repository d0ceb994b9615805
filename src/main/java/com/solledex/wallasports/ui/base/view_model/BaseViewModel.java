/*
 * Base ViewModel that observes a view's Lifecycle once attached and disposes the shared
 * compositeDisposable when cleared. Subclasses add their subscriptions to compositeDisposable;
 * detachLifecycle stops observing but leaves viewLifecycle set.
 */
package com.solledex.wallasports.ui.base.view_model;

import androidx.annotation.CallSuper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;

public class BaseViewModel extends ViewModel implements IBaseViewModel, LifecycleObserver {

    /**
     * Work added here is disposed in onCleared; RxJava disposes anything added after that at once.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    protected Lifecycle viewLifecycle;

    @CallSuper
    @Override
    public void attachLifecycle(Lifecycle lifecycle) {
        log(getClass().getSimpleName() + " -> LifeCycle attached");
        this.viewLifecycle = lifecycle;
        viewLifecycle.addObserver(this);
    }

    @CallSuper
    @Override
    public void detachLifecycle(Lifecycle lifecycle) {
        log(getClass().getSimpleName() + " -> LifeCycle detached");
        lifecycle.removeObserver(this);
    }

    @CallSuper
    @Override
    protected void onCleared() {
        super.onCleared();
        log(getClass().getSimpleName() + " -> onCleared");

        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    /**
     * The base body discards each message; subclasses can override it to output them.
     */
    protected void log(String log) {
    }
}
