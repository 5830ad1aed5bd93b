// Stand-in for the Mintegral SDK (not served here): the activity its full-screen ads run in.
package com.mbridge.msdk.activity;

import android.app.Activity;

public class MBCommonActivity extends Activity {
}
