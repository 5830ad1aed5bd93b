/*
 * Shows one gacha sticker with its preview, seeded download and share counts, back, send and
 * download buttons, and an ad slot for placement sdb1. The sticker arrives as the "sticker"
 * Parcelable argument in onCreate, and the share and download coroutines later read it through
 * gachaSticker. Views are looked up in onCreateView into a ProfileBinding that lives until
 * onDestroyView. Ad loading and auto refresh start in onStart and stop in onStop.
 */
package app.sticker.detail

import ad.error.AdError
import ad.manager.AdManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.exit.MenuClickListener
import app.random.XorShiftRandom
import app.viewbinding.ProfileBinding
import app.util.AdPlacementUtil
import ad.listener.AdListener
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.calrolin.gacha.GachaManagerImpl
import com.calrolin.gacha.GachaSticker
import com.calrolin.uikit.widget.AVLoadingIndicatorView
import com.taltero.singleapp.samoyed.R
import analytics.AnalyticsUtil
import ad.model.AdData
import ad.model.AdInfo
import kotlinx.coroutines.launch
import ui.ViewClickListener

class StickerDetailFragment : Fragment() {
    internal companion object {
        const val adRequestCode = 0
    }

    /**
     * Set once in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var gachaSticker: GachaSticker
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    internal var binding: ProfileBinding? = null

    /**
     * Key passed to AdPlacementUtil for both the ad info and the refresh interval.
     */
    internal val adPlacementId = "sdb1"

    /**
     * This must be a property initializer, because registerForActivityResult has to be called
     * before the fragment is started. A grant downloads the sticker; a denial does nothing.
     */
    internal val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) viewLifecycleOwner.lifecycleScope.launch { StickerDownloadCoroutine(this@StickerDetailFragment).download() }
    }

    /**
     * Chosen by API level: READ_MEDIA_IMAGES from API 33, WRITE_EXTERNAL_STORAGE below it.
     */
    internal val storagePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        android.Manifest.permission.READ_MEDIA_IMAGES
    } else {
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    }

    internal val adListener = object : AdListener {
        override fun onAdImpression(adWrapper: AdData?) {
            // After an ad is shown, preloads the next one for the same placement.
            AdManager.instance.preloadAll(AdPlacementUtil.getAdInfo(adPlacementId))
        }

        override fun onAdLoadFailed(adInfo: AdInfo?, preload: Boolean, error: AdError?) {
            // On failure, restarts auto refresh with a fixed 2000L first argument, where onStart
            // passes the interval twice.
            AdManager.instance.autoRefresh(adInfo, 2000L, AdPlacementUtil.refreshInterval(adPlacementId))
        }

        override fun onAdLoaded(adInfo: AdInfo?, adWrapper: AdData?, preload: Boolean) {
            // The callback can arrive after the view is gone. viewLifecycleOwner throws when there
            // is no view, so this guard must come first.
            if (view == null || !isAdded || adWrapper == null) return
            viewLifecycleOwner.lifecycleScope.launch(block = ShowAdBlock(this@StickerDetailFragment, adWrapper))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // API 33+ uses the typed getParcelable, and older versions use the untyped call with a
        // safe cast. A missing argument, or one of another type, becomes null and !! throws.
        gachaSticker =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments?.getParcelable(
                "sticker", GachaSticker::class.java
            ) else arguments?.getParcelable<Parcelable>("sticker") as? GachaSticker) !!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_sticker_detail_page, container, false)

        // Looks up a required child view, failing with the resource name when it is missing
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(rootView, id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        // Each lookup throws with the resource name if the id is missing, so a layout mismatch
        // fails here rather than later.
        val adContainer = requireChild<FrameLayout>(R.id.ad_container)
        val adLoading = requireChild<AVLoadingIndicatorView>(R.id.ad_loading)
        val adPlaceholder = requireChild<FrameLayout>(R.id.ad_placeholder)
        val adView = requireChild<FrameLayout>(R.id.adView)
        val backBtn = requireChild<ImageView>(R.id.back_btn)
        val countContainer = requireChild<LinearLayout>(R.id.count_container)
        val downloadButton = requireChild<MaterialCardView>(R.id.download_button)
        val downloadContainer = requireChild<LinearLayout>(R.id.download_container)
        val downloadCountTv = requireChild<TextView>(R.id.download_count_tv)
        val preview = requireChild<ImageView>(R.id.preview)
        val sendButton = requireChild<CardView>(R.id.send_button)
        val shareContainer = requireChild<LinearLayout>(R.id.share_container)
        val shareCountTv = requireChild<TextView>(R.id.share_count_tv)
        val titleBar = requireChild<LinearLayout>(R.id.title_bar)

        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
        binding = ProfileBinding(
            rootView as ConstraintLayout,
            adContainer,
            adPlaceholder,
            adView,
            backBtn,
            downloadButton,
            downloadCountTv,
            preview,
            sendButton,
            shareCountTv
        )

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views once they are destroyed, which is why code that uses the binding goes
        // through binding?.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        val adInfo = AdPlacementUtil.getAdInfo(adPlacementId)
        // adListener is removed again in onStop, so ad callbacks arrive only while the fragment is
        // started.
        AdManager.instance.loadAdAsync(adInfo, false, adListener)
        //定时重新加载广告
        AdManager.instance.autoRefresh(adInfo, AdPlacementUtil.refreshInterval(adPlacementId), AdPlacementUtil.refreshInterval(adPlacementId))
    }

    override fun onStop() {
        super.onStop()
        AdManager.instance.removeListener(adListener)
        AdManager.instance.stopAutoRefresh(AdPlacementUtil.getAdInfo(adPlacementId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            Glide.with(requireContext()).load(gachaSticker.assetsPath).into(it.preview)

            it.backBtn.setOnClickListener(BackClickListener(this, 16))

            it.sendButton.setOnClickListener(ViewClickListener(this, 5))

            // String.hashCode makes the seed depend only on stickerId and initTime, so a given
            // sticker gets the same seed while initTime stays the same. The second argument, seed
            // shr 31, is 0 for a non-negative seed and -1 for a negative one. For example, seed
            // 48213 gives 0 and seed -77 gives -1.
            val downloadSeed = "${gachaSticker.stickerId}_dCount_${GachaManagerImpl.initTime}".hashCode()
            it.downloadCountTv.text = XorShiftRandom(
                downloadSeed, downloadSeed shr 31
            ).nextInt(0, 2001).toString()

            // Same scheme as the download count, but the seed string carries the _sCount_ tag
            // instead of _dCount_.
            val shareSeed = "${gachaSticker.stickerId}_sCount_${GachaManagerImpl.initTime}".hashCode()
            it.shareCountTv.text = XorShiftRandom(
                shareSeed, shareSeed shr 31
            ).nextInt(0, 2001).toString()

            it.downloadButton.setOnClickListener(MenuClickListener(this, 5))
        }

        AnalyticsUtil.logEvent("StickerDetail_Page_Show")
    }
}
