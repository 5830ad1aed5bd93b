package com.calrolin.uikit.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The spinning indicator shown while an ad slot loads. */
class AVLoadingIndicatorView(context: Context, attrs: AttributeSet?) : ProgressBar(context, attrs)
