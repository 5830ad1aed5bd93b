/*
 * Puts one loaded ad into the home fragment's adView. It hides the placeholder, makes adView
 * visible and hands the inflated layout to AdDisplayHelper with the "mb1" placement.
 */
package app.main

import android.view.LayoutInflater
import android.view.View
import ad.model.AdData
import ui.AdLayouts
import ads.render.AdDisplayHelper

/** Shows the loaded "mb1" banner in the home's ad frame. */
class MainBannerShower(
    private val fragment: MainFragment,
    private val ad: AdData
) {
    fun showAd() {
        // Returns quietly when the fragment has no view binding, so nothing is shown.
        val binding = fragment.binding ?: return
        val inflater = LayoutInflater.from(fragment.requireContext())
        val view = inflater.inflate(AdLayouts.layoutFor(ad), null)

        binding.adView.removeAllViews()
        binding.adPlaceholder.visibility = View.GONE
        binding.adView.visibility = View.VISIBLE

        AdDisplayHelper.render(
            fragment.requireContext(),
            binding.adView,
            view,
            ad,
            "mb1"
        )
    }
}
