/*
 * Shows the achievements fragment, handing it the launching intent's extras as arguments, and on
 * finish returns the fragment's newStickerIds to the caller under "new_stickers" with RESULT_OK.
 */
package com.taltero.singleapp.base.main.achievement

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import achievement.AchievementRatePageFragment
import app.exit.BaseActivity
import com.taltero.singleapp.samoyed.R

/** Hosts the achievements grid; on finishing it hands the still-new sticker ids back to the home. */
class AchievementRatePageActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_achievement_rate_page)
        // Only on first creation: after a recreation the fragment manager restores the fragment
        // itself.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(R.id.container, AchievementRatePageFragment().apply { arguments = intent.extras })
            }
        }
    }

    override fun finish() {
        (supportFragmentManager.findFragmentById(R.id.container) as? AchievementRatePageFragment)?.let {
            setResult(RESULT_OK, Intent().putStringArrayListExtra("new_stickers", it.newStickerIds))
        }
        super.finish()
    }
}
