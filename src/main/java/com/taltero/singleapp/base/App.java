package com.taltero.singleapp.base;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.taltero.singleapp.base.ad.AppLifecycleObserver;

import ad.manager.AdManager;
import app.AppContext;

/** The program's start: sets the app-wide context before any screen runs, watches the app's lifecycle and starts the ad SDKs. */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.appContext = this;
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver(this));
        AdManager.init(this);
    }
}
