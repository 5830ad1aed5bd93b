// Stand-in for the Unity Ads SDK (not served here): its full-screen ad activity.
package com.unity3d.services.ads.adunit;

import android.app.Activity;

public class AdUnitActivity extends Activity {
}
