package com.taltero.singleapp.base;

import android.app.Application;

import app.AppContext;

/** The program's start: sets the app-wide context before any screen runs. */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.appContext = this;
    }
}
