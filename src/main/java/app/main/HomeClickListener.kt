/*
 * Routes taps on home views by an action code: 0 opens the achievements page after marking unlocks
 * read, and any other code asks the fragment for a sticker through tryGetSticker(false).
 */
package app.main

import android.content.Intent
import android.view.View
import app.flags.FeatureFlags
import app.util.AdPlacementUtil
import com.taltero.singleapp.base.main.achievement.AchievementRatePageActivity

class HomeClickListener(val fragment: MainFragment, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Handle AchieveCard Click
                AdPlacementUtil.logEvent("Home", "AchieveRate", "Click")

                // Copying the latest unlock time into the read time keeps the badge check in
                // HomeDataCollector false until a newer unlock arrives.
                val lastTime = FeatureFlags.getInstance().getLong("last_unlock_time")
                FeatureFlags.getInstance().put("last_achievement_read_time", lastTime)
                
                // Hidden here because the unlock collector only ever sets the badge visible, never
                // gone.
                fragment.mainBinding?.achievementsBadge?.visibility = View.GONE

                val cacheUnlockList = UnlockRepository.gachaStickers.value
                val intent = Intent(fragment.requireActivity(), AchievementRatePageActivity::class.java)
                // The new_stickers extra is added only when the cached list has entries.
                if (cacheUnlockList.isNotEmpty()) {
                    intent.putStringArrayListExtra("new_stickers", ArrayList(cacheUnlockList))
                }
                fragment.achievementLauncher.launch(intent)
            }
            else -> fragment.tryGetSticker(false)
        }
    }
}
