package com.taltero.singleapp.base.main.setting

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.commit

import app.exit.BaseActivity
import app.settings.SettingsFragment

class SettingPageActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The generated id gives replace a container without a layout file; fitsSystemWindows pads
        // it for system bars.
        val view = FrameLayout(this).apply {
            id = View.generateViewId()
            fitsSystemWindows = true
        }
        setContentView(view)
        // Runs on every creation, so a restored fragment is swapped for a new one.
        supportFragmentManager.commit {
            replace(view.id, SettingsFragment())
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
