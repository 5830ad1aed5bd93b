/*
 * On tap, logs the guide click, hides guideMain if the view exists, clears the shared guideShowing
 * flag and calls tryGetSticker(false).
 */
package app.main

import android.view.View
import analytics.AnalyticsUtil

class FollowClickAction(private val fragment: MainFragment) : Function0<Unit> {
    override fun invoke() {
        AnalyticsUtil.logEvent("Guide_Main_Follow_Click")
        fragment.binding?.guideMain?.let {
            it.visibility = View.GONE
        }
        MainFragment.guideShowing = false
        fragment.tryGetSticker(false)
    }
}
