package ui

import ad.model.AdData
import com.taltero.singleapp.samoyed.R

/** The layout a native ad is shown in. */
object AdLayouts {
    /** Format 6 ads use the layout with the media on top. */
    @JvmStatic
    fun layoutFor(ad: AdData): Int =
        if (ad.info?.format == 6) R.layout.ads_popup_native_view1_up else R.layout.ads_popup_native_view1
}
