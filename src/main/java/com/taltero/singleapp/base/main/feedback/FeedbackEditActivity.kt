package com.taltero.singleapp.base.main.feedback

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.taltero.singleapp.samoyed.R
import ui.DialogClickListener

/** The feedback page, opened from the settings and from the rate dialog when there is no store. */
class FeedbackEditActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback_edit)
        // activity_feedback_edit must contain a view with id close, or this call throws.
        // DialogClickListener kind 5 gets this activity.
        findViewById<View>(R.id.close).setOnClickListener(DialogClickListener(this, 5))
    }
}
