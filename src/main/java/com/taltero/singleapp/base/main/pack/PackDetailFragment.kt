/*
 * Shows one online sticker pack's detail page: its title, author, sticker count, tray image and a
 * three-column grid of its stickers, plus an ad slot. The pack comes in as the "data" parcelable
 * in the arguments that newInstance sets, and onCreate reads it. onCreateView binds the layout
 * into a DetailBinding, onViewCreated fills it, and onDestroyView drops it. Ads follow the started
 * state: onStart registers adListener and starts auto-refresh for the placement, and onStop
 * removes that listener and stops refresh. The listener renders a loaded ad only while a view and
 * a binding still exist.
 */
package com.taltero.singleapp.base.main.pack

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBindings

import ad.manager.AdManager
import ads.render.AdDisplayHelper
import app.exit.DialogClickListener
import app.viewbinding.DetailBinding
import app.util.AdPlacementUtil
import packdetail.OnlinePackStickerAdapter
import ad.listener.AdListener
import ad.model.AdData
import ad.model.AdInfo
import ad.error.AdError

import com.bumptech.glide.Glide
import ui.SharedClickListener
import com.calrolin.uikit.widget.AVLoadingIndicatorView
import com.taltero.singleapp.base.model.OnlineStickerPack
import com.taltero.singleapp.samoyed.R

import kotlinx.coroutines.launch

class PackDetailFragment : Fragment() {

    /**
     * Set once in onCreate and never reassigned; reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var data: OnlineStickerPack

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 and up use the typed getter, and older versions use the untyped one with a safe
        // cast. A missing or wrongly typed "data" becomes null, so the !! throws
        // NullPointerException. With no arguments at all, requireArguments throws
        // IllegalStateException.
        data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable("data", OnlineStickerPack::class.java)!!
        } else {
            (requireArguments().getParcelable<Parcelable>("data") as? OnlineStickerPack)!!
        }
    }

    /**
     * Non-null only between a successful onCreateView and onDestroyView; every later use goes
     * through ?. or a null check, so callbacks after the view is gone do nothing.
     */
    private var binding: DetailBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching, because the fragment manager adds the returned root to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_pack_detail_page, container, false)
        // Bind the children by hand; fail with the id of the first missing one.
        var missingId = R.id.ad_container
        val adContainer = ViewBindings.findChildViewById<FrameLayout>(
            view,
            R.id.ad_container
        )
        if (adContainer != null) {
            missingId = R.id.ad_loading
            if (ViewBindings.findChildViewById<AVLoadingIndicatorView>(view, R.id.ad_loading) != null) {
                missingId = R.id.ad_placeholder
                val adPlaceholder = ViewBindings.findChildViewById<FrameLayout>(view, R.id.ad_placeholder)
                if (adPlaceholder != null) {
                    missingId = R.id.adView
                    val adView = ViewBindings.findChildViewById<FrameLayout>(view, R.id.adView)
                    if (adView != null) {
                        missingId = R.id.author_tv
                        val authorTv = ViewBindings.findChildViewById<TextView>(view, R.id.author_tv)
                        if (authorTv != null) {
                            missingId = R.id.back_btn
                            val backBtn = ViewBindings.findChildViewById<FrameLayout>(view, R.id.back_btn)
                            if (backBtn != null) {
                                missingId = R.id.content_rv
                                val contentRv = ViewBindings.findChildViewById<RecyclerView>(view, R.id.content_rv)
                                if (contentRv != null) {
                                    missingId = R.id.count_tv
                                    val countTv = ViewBindings.findChildViewById<TextView>(view, R.id.count_tv)
                                    if (countTv != null) {
                                        missingId = R.id.dot
                                        val dot = ViewBindings.findChildViewById<View>(view, R.id.dot)
                                        if (dot != null) {
                                            missingId = R.id.get_button
                                            val getButton = ViewBindings.findChildViewById<CardView>(view, R.id.get_button)
                                            if (getButton != null) {
                                                missingId = R.id.title
                                                val title = ViewBindings.findChildViewById<TextView>(
                                                    view,
                                                    R.id.title
                                                )
                                                if (title != null) {
                                                    missingId = R.id.tray_card
                                                    val trayCard = ViewBindings.findChildViewById<FrameLayout>(
                                                        view,
                                                        R.id.tray_card
                                                    )
                                                    if (trayCard != null) {
                                                        missingId = R.id.tray_iv
                                                        val trayIv = ViewBindings.findChildViewById<ImageView>(
                                                            view,
                                                            R.id.tray_iv
                                                        )
                                                        if (trayIv != null) {
                                                            // The cast requires the layout's root to be a
                                                            // FrameLayout; any other root type throws
                                                            // ClassCastException.
                                                            binding = DetailBinding(
                                                                view as FrameLayout, adContainer, adPlaceholder,
                                                                adView, authorTv, backBtn, contentRv, countTv, dot,
                                                                getButton, title, trayCard, trayIv
                                                            )
                                                            // Logged on every view creation that binds fully, so
                                                            // coming back to the page after its view was
                                                            // destroyed logs again.
                                                            AdPlacementUtil.logEvent("PackDetail", "Page", "Show")
                                                            return binding?.rootFrame
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and missingId then names that view. For
        // example, if content_rv is absent, the message names content_rv and not the views checked
        // before it.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views while the fragment itself may live on; the adapter field outlives
        // them.
        binding = null
    }

    /**
     * Each start registers adListener through loadAdAsync and begins auto-refresh, both with the
     * placement's AdInfo; both refresh arguments are the placement's refreshInterval.
     */
    override fun onStart() {
        super.onStart()
        val adInfo = AdPlacementUtil.getAdInfo(adPlacement)
        AdManager.instance.loadAdAsync(
            adInfo,
            false,
            adListener
        )
        AdManager.instance.autoRefresh(
            adInfo,
            AdPlacementUtil.refreshInterval(adPlacement),
            AdPlacementUtil.refreshInterval(adPlacement),
        )
    }

    /**
     * Undoes onStart: it removes the same listener instance and stops refresh for the placement's
     * AdInfo, so loading and refreshing happen only while the fragment is started.
     */
    override fun onStop() {
        super.onStop()
        AdManager.instance.removeListener(adListener)
        AdManager.instance.stopAutoRefresh(AdPlacementUtil.getAdInfo(adPlacement))
    }

    /**
     * Runs after onCreateView returned the root, so binding is set unless that step threw.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            it.backBtn.setOnClickListener(DialogClickListener(this, 5))
            // Three columns laid out vertically, each item keeping its own height.
            val manager = StaggeredGridLayoutManager(3, RecyclerView.VERTICAL)
            val rv = it.contentRv
            rv.layoutManager = manager
            rv.adapter = adapter
            // The adapter is a fragment field and survives view recreation, so its list is cleared
            // before the pack's stickers are added again. Without this, a returning view would
            // show each sticker twice.
            adapter.items.clear()
            adapter.items.addAll(data.stickers)
            adapter.notifyDataSetChanged()

            it.getButton.setOnClickListener(SharedClickListener(this, 10))
        }
        binding?.let {
            it.authorTv.text = data.authorInfo.name
            it.title.text = data.name
            // Example: a pack with 12 stickers shows "12 stickers".
            it.countTv.text = "${data.stickers.size} stickers"
            // Uses the author's avatar unless it is null or blank, then the first sticker's thumb;
            // with no stickers the load gets null. Example: an avatar of "  " falls through to
            // stickers[0].thumb.
            Glide.with(this)
                .load(data.authorInfo.avartar?.takeIf { s -> s.isNotBlank() } ?: data.stickers.firstOrNull()?.thumb)
                .into(it.trayIv)
        }
    }

    /**
     * Key passed to AdPlacementUtil to get the AdInfo and the refresh interval in every ad call
     * here.
     */
    private val adPlacement: String = "pdb1"
    /**
     * Created with the fragment, not the view, so it keeps its items across view recreation.
     */
    private val adapter = OnlinePackStickerAdapter()

    /**
     * Held in one field so the instance registered in onStart is the same one removed in onStop.
     */
    private val adListener = object : AdListener {
        override fun onAdLoaded(
            adInfo: AdInfo?,
            adData: AdData?,
            preload: Boolean,
        ) {
            // viewLifecycleOwner throws when no view exists, so the view and the attachment are
            // checked first. Launching in that scope also cancels the work if the view is
            // destroyed before it runs.
            if (view != null && isAdded) {
                viewLifecycleOwner.lifecycleScope.launch {
                    // Binding is read again inside the coroutine because the view can be destroyed
                    // between the check above and this block running.
                    val bindingLocal = binding
                    if (bindingLocal != null) {
                        // Hides the placeholder and shows the container before the ad data is
                        // rendered into adView.
                        bindingLocal.adPlaceholder.visibility = View.GONE
                        bindingLocal.adContainer.visibility = View.VISIBLE
                        AdDisplayHelper.renderInView(bindingLocal.adView, adData)
                    }
                }
            }
        }

        // On failure, refresh restarts for the failed AdInfo with 2000 as the first interval
        // instead of the configured one; the second interval stays the placement's
        // refreshInterval.
        override fun onAdLoadFailed(adInfo: AdInfo?, preload: Boolean, adError: AdError?) {
            AdManager.instance.autoRefresh(
                adInfo,
                2000L,
                AdPlacementUtil.refreshInterval(adPlacement),
            )
        }

        // Every impression calls preloadAll for this placement's AdInfo.
        override fun onAdImpression(adWrapper: AdData?) {
            AdManager.instance.preloadAll(AdPlacementUtil.getAdInfo(adPlacement))
        }
    }

    companion object Factory {
        const val defaultIndex = 0

        /**
         * Stores the pack under "data", the key onCreate reads; a fragment created without it
         * makes onCreate throw.
         */
        fun newInstance(pack: OnlineStickerPack): PackDetailFragment {
            val fragment = PackDetailFragment()
            val bundle = Bundle()
            bundle.putParcelable("data", pack)
            fragment.arguments = bundle
            return fragment
        }
    }
}
