package com.taltero.singleapp.base;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;

import com.taltero.singleapp.base.ad.AppLifecycleObserver;
import com.taltero.singleapp.base.initializer.FirebaseInitializer;

import ad.manager.AdManager;
import app.AppContext;

/** The program's start: sets the app-wide context before any screen runs, watches the app's lifecycle and starts the ad SDKs. */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, before the observer and the ad start-up below, so the app-wide context is
        // ready when they run.
        AppContext.appContext = this;
        // The observer is added to the process lifecycle, so it lives as long as the process.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver(this));
        // The ads read the remote config, which Firebase's start-up (run by the startup provider
        // before this, on a device) must have set up.
        AppInitializer.getInstance(this).initializeComponent(FirebaseInitializer.class);
        AdManager.init(this);
    }
}
