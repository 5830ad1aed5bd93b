package com.taltero.singleapp.base

import android.os.Bundle
import app.AppContext
import app.exit.BaseActivity
import app.main.MainFragment
import com.taltero.singleapp.samoyed.R

/** The home: hosts MainFragment; FlashActivity forwards its intent here. */
class MainActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The push's flag travels as an extra; MainViewModel.startPushBackCheck reads it app-wide.
        if (intent.getBooleanExtra("fromGet4Stickers", false)) {
            // Only a true extra is written. A false or missing one leaves any earlier value as it
            // was.
            AppContext.put(true, "fromGet4Stickers")
        }
        setContentView(R.layout.activity_main)
        // On recreation the fragment manager restores MainFragment itself. Adding it again would
        // stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.main_container, MainFragment()).commit()
        }
    }
}
