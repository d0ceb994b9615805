/*
 * Contract for the splash screen's view model, which receives its splash view through viewReady.
 */
package com.solledex.wallasports.ui.activities.splash.view_model;

import com.solledex.wallasports.ui.activities.splash.view.ISplashActivity;
import com.solledex.wallasports.ui.base.view_model.IBaseViewModel;

public interface ISplashViewModel extends IBaseViewModel
{
    void viewReady(ISplashActivity splashActivity);
}
