package app.rate

import android.content.Context

/** What the rate dialog's OK acts from: the context that opens the store or the feedback page. */
class RateListener(@JvmField val context: Context)
