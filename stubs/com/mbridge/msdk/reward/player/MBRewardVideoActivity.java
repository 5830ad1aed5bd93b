// Stand-in for the Mintegral SDK (not served here): the activity its rewarded videos run in.
package com.mbridge.msdk.reward.player;

import android.app.Activity;

public class MBRewardVideoActivity extends Activity {
}
