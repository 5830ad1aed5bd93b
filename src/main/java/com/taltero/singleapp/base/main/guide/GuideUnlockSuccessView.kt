package com.taltero.singleapp.base.main.guide

import android.content.Context
import android.util.AttributeSet
import com.taltero.singleapp.samoyed.R
import ui.DialogClickListener

/** The guide to the "check it" button of a successful unlock. */
class GuideUnlockSuccessView(context: Context, attrs: AttributeSet?) : GuideView(context, attrs, R.layout.view_guide_sticker) {
    init {
        // Kind 7, on the same sticker layout as the other sticker guides.
        getButton.setOnClickListener(DialogClickListener(this, 7))
    }
}
