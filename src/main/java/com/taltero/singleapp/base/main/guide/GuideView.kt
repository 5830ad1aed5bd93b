package com.taltero.singleapp.base.main.guide

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.taltero.singleapp.samoyed.R

/**
 * A first-run guide over a screen: it dims what is under it and offers one "get" button, whose
 * click runs [onConfirm] (set through [setOnGetClick]); a click on the dimmed part runs the action
 * given to [setOnBgClick].
 */
open class GuideView(context: Context, attrs: AttributeSet?, layout: Int) : FrameLayout(context, attrs) {
    var onConfirm: (() -> Unit)? = null

    init {
        // Inflates into this view, so every id below is found among its children.
        View.inflate(context, layout, this)
        // Being clickable, the guide takes touches on the dimmed part instead of passing them to
        // the screen beneath.
        isClickable = true
    }

    /**
     * Looked up again on each access; nothing is cached.
     */
    protected val getButton: View get() = findViewById(R.id.guide_get_btn)

    fun setOnGetClick(action: () -> Unit) {
        onConfirm = action
    }

    fun setOnBgClick(action: () -> Unit) {
        // Replaces any earlier background action.
        setOnClickListener { action() }
    }

    /** Shows the sticker at [url] in the guide. */
    fun setUrl(url: String) {
        val image = findViewById<ImageView>(R.id.guide_sticker_iv)
        // Glide.with(image) ties the load to the image view's lifecycle.
        Glide.with(image).load(url).into(image)
    }
}
