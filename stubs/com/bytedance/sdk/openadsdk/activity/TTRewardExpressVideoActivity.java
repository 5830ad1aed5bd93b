// Stand-in for the Pangle SDK (not served here): an activity its full-screen ads run in.
package com.bytedance.sdk.openadsdk.activity;

import android.app.Activity;

public class TTRewardExpressVideoActivity extends Activity {
}
