package com.taltero.singleapp.base.main.guide

import android.content.Context
import android.util.AttributeSet
import com.taltero.singleapp.samoyed.R
import ui.ViewClickListener

/** The guide to a sticker of a pack page. */
class GuidePackStickerView(context: Context, attrs: AttributeSet?) : GuideView(context, attrs, R.layout.view_guide_sticker) {
    init {
        // Same layout as the achieve guide, with kind 3.
        getButton.setOnClickListener(ViewClickListener(this, 3))
    }
}
