// Stand-in for the AppLovin SDK (not served here): the activity its full-screen ads run in.
package com.applovin.adview;

import android.app.Activity;

public class AppLovinFullscreenActivity extends Activity {
}
