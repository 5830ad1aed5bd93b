package com.taltero.singleapp.base.main.setting

import android.os.Bundle
import android.widget.FrameLayout

import androidx.fragment.app.commit

import app.exit.BaseActivity
import app.settings.SettingsFragment
import com.taltero.singleapp.samoyed.R

class SettingPageActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fixed id gives replace a container without a layout file; fitsSystemWindows pads
        // it for system bars.
        val view = FrameLayout(this).apply {
            id = R.id.fragment_container
            fitsSystemWindows = true
        }
        setContentView(view)
        // Runs on every creation, so a restored fragment is swapped for a new one.
        supportFragmentManager.commit {
            replace(view.id, SettingsFragment())
        }
    }
}
