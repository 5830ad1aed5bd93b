/*
 * Checks that the application Robolectric builds from the manifest is the same instance held in
 * AppContext.appContext, so starting the app sets the shared context.
 */
package com.taltero.singleapp.base;

import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;

import app.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void startSetsTheAppWideContext() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, AppContext.appContext);
    }
}
