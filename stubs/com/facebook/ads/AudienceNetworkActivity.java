// Stand-in for the Facebook Audience Network SDK (not served here): its full-screen ad activity.
package com.facebook.ads;

import android.app.Activity;

public class AudienceNetworkActivity extends Activity {
}
