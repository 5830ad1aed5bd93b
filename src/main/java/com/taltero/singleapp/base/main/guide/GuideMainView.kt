package com.taltero.singleapp.base.main.guide

import android.content.Context
import android.util.AttributeSet
import com.taltero.singleapp.samoyed.R
import ui.DialogClickListener

/** The home's first-run guide to the "get a sticker" button. */
class GuideMainView(context: Context, attrs: AttributeSet?) : GuideView(context, attrs, R.layout.view_guide_main) {
    init {
        // Kind 6 gets the guide itself. setPaddingTop changes only the top and keeps the other
        // three paddings.
        getButton.setOnClickListener(DialogClickListener(this, 6))
    }

    /** Places the guide's button below the home header. */
    fun setPaddingTop(top: Int) = setPadding(paddingLeft, top, paddingRight, paddingBottom)
}
