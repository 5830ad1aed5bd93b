// Stand-in for the Vungle SDK (not served here): the activity its full-screen ads run in.
package com.vungle.warren.ui;

import android.app.Activity;

public class VungleActivity extends Activity {
}
