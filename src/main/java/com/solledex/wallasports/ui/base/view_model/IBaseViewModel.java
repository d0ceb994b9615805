/*
 * Contract for binding a view model to a view's Lifecycle and unbinding it.
 */
package com.solledex.wallasports.ui.base.view_model;

import androidx.lifecycle.Lifecycle;

public interface IBaseViewModel {

    void attachLifecycle(Lifecycle lifecycle);

    void detachLifecycle(Lifecycle lifecycle);
}
