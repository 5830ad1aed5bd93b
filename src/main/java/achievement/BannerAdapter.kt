/*
 * Supplies the single banner row that the fragment's ConcatAdapter places between the two sticker
 * lists. The fragment sets adData and notifies item 0. Binding then inflates a native-ad layout
 * chosen by the ad's format and hands it to AdDisplayHelper.render inside frameThree.
 * BannerViewHolder checks that the required child views exist when it is built, and
 * onCreateViewHolder makes the row span every grid column.
 */
package achievement

import ad.model.AdData
import ads.render.AdDisplayHelper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBindings
import app.viewbinding.FrameQuadBinding
import com.calrolin.uikit.widget.AVLoadingIndicatorView
import com.taltero.singleapp.samoyed.R

class BannerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * While null, binding leaves the row exactly as inflated.
     */
    var adData: AdData? = null
    private val placementKey = "aeb1"

    /**
     * Always one row, even before any ad has loaded.
     */
    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BannerViewHolder) {
            adData?.let { data ->
                val isUp = (data.info?.format ?: 0) == 6
                // Inflated without a parent, so it gets no layout params from frameThree at this
                // point.
                val adView = LayoutInflater.from(holder.binding.root.context)
                    .inflate(
                        if (isUp) R.layout.ads_popup_native_view1_up
                        else R.layout.ads_popup_native_view1,
                        null
                    )
                // Clears any ad view from an earlier bind, since each newly loaded ad triggers
                // another bind of this row.
                holder.binding.frameThree.removeAllViews()
                // Hides frameTwo and shows frameThree, which receives the rendered ad.
                holder.binding.frameTwo.visibility = View.GONE
                holder.binding.frameThree.visibility = View.VISIBLE
                AdDisplayHelper.render(
                    holder.binding.root.context,
                    holder.binding.frameThree,
                    adView,
                    adData,
                    placementKey
                )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_aeb_banner, parent, false)
        val holder = BannerViewHolder(view)
        // The check skips the full-span setting when the row is hosted by another layout manager.
        // In the fragment's four-column grid, it makes the banner take a whole row.
        if (holder.itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            (holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan =
                true
        }
        return holder
    }

    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: FrameQuadBinding

        init {
            // Same missingId pattern as the fragment. ad_loading is only checked for presence and
            // is not kept in the binding.
            var missingId = R.id.ad_container
            var bound: FrameQuadBinding? = null
            val adContainer = ViewBindings.findChildViewById<FrameLayout>(
                itemView,
                R.id.ad_container
            )
            if (adContainer != null) {
                missingId = R.id.ad_loading
                if (ViewBindings.findChildViewById<AVLoadingIndicatorView>(itemView, R.id.ad_loading) != null) {
                    missingId = R.id.ad_placeholder
                    val adPlaceholder = ViewBindings.findChildViewById<FrameLayout>(itemView, R.id.ad_placeholder)
                    if (adPlaceholder != null) {
                        missingId = R.id.adView
                        val adView = ViewBindings.findChildViewById<FrameLayout>(itemView, R.id.adView)
                        if (adView != null) {
                            bound = FrameQuadBinding(
                                itemView as FrameLayout,
                                adContainer,
                                adPlaceholder,
                                adView
                            )
                        }
                    }
                }
            }
            // If any required view is missing, the holder can't be built, and the message names
            // the first one not found.
            binding = bound ?: throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
            )
        }
    }
}
