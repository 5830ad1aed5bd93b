/*
 * Runs a sticker unlock screen that is gated by ads. onCreate reads an optional sticker from the
 * arguments. onViewCreated wires the buttons and starts one of three view-model coroutines to get
 * the sticker. It also preloads the "gpr1" placement, which StickerUnlockAdListener later renders
 * in the host activity. Between onStart and onStop, adCallback loads and auto-refreshes the "sub1"
 * placement. The fragment, the inner listener and the view model share binding, dialog and the
 * view model's sticker fields, and every UI change is guarded on binding not being null.
 */
package app.sticker.unlock

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.calrolin.gacha.GachaSticker
import com.calrolin.gacha.GachaManagerImpl
import com.taltero.singleapp.samoyed.R
import ads.render.AdDisplayHelper
import ad.error.AdError
import ad.listener.AdListener
import ad.manager.AdManager
import ad.model.AdData
import ad.model.AdInfo
import app.util.AdPlacementUtil
import app.main.LoadingDialogFragment
import app.main.UnlockRepository
import app.flags.FeatureFlags
import app.AppContext.appContext
import app.viewbinding.FragmentStickerUnlockBinding
import pool.RandomCardPool
import app.util.ToastUtil
import ui.DialogClickListener
import ui.ViewClickListener
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class StickerUnlockFragment : Fragment() {

    val viewModel: StickerUnlockViewModel by viewModels()

    /**
     * This listener unregisters itself on load failure, on extra event 2 and after extra event 6.
     */
    val rewardedAdListener: AdListener = StickerUnlockAdListener()
    /**
     * This placement key is used to look up the AdInfo and refresh interval for the ad loaded in
     * onStart and retried on failure.
     */
    val adPlacement = "sub1"

    /**
     * Set in onCreateView and cleared in onDestroyView, so callbacks that arrive without a view
     * skip their UI work.
     */
    var binding: FragmentStickerUnlockBinding? = null

    private val adCallback = object : AdListener {
        override fun onAdLoaded(adInfo: AdInfo, adWrapper: AdData, preload: Boolean) {
            // getViewLifecycleOwner throws when there is no view, so the loaded ad is shown only
            // while the view exists and the fragment is added.
            if (view != null && isAdded) {
                viewLifecycleOwner.lifecycleScope.launch {
                    ShowAdLambda(this@StickerUnlockFragment, adWrapper)()
                }
            }
        }

        override fun onAdLoadFailed(adInfo: AdInfo, preload: Boolean, error: AdError) {
            // Retries with a 2000 ms first delay, where onStart passes the placement interval for
            // both timing arguments.
            AdManager.instance.autoRefresh(adInfo, 2000L, AdPlacementUtil.refreshInterval(adPlacement))
        }

        override fun onAdImpression(adWrapper: AdData) {
            // Loads the next ad as soon as one shows so that another is ready.
            AdManager.instance.preloadAll(AdPlacementUtil.getAdInfo(adPlacement))
        }
    }

    inner class StickerUnlockAdListener : AdListener {

        /**
         * Set by extra event 1 and read by extra event 6. Nothing in the listener resets it.
         */
        private var adLoaded = false

        override fun onAdLoaded(adInfo: AdInfo, adWrapper: AdData, preload: Boolean) {
            // Dismisses the loading dialog, then renders the ad in the host activity. Rendering is
            // skipped if the fragment has no activity.
            MainScope().launch {
                dialog?.dismissAllowingStateLoss()
                activity?.let {
                    AdDisplayHelper.renderInActivity(it, adWrapper, "gpr1")
                }
            }
        }

        override fun onAdLoadFailed(adInfo: AdInfo, preload: Boolean, error: AdError) {
            MainScope().launch {
                dialog?.dismissAllowingStateLoss()
                // Uses the application context because the fragment may already be detached when
                // the failure arrives.
                val context = appContext
                ToastUtil.show(context, Toast.LENGTH_LONG, context.getString(R.string.ad_load_failed))
                AdManager.instance.removeListener(rewardedAdListener)
            }
        }

        override fun onAdExtraEvent(adWrapper: AdData, eventType: Int, extras: Map<String, Any>?) {
            when (eventType) {
                2 -> {
                    AdManager.instance.removeListener(rewardedAdListener)
                }
                1 -> {
                    adLoaded = true
                }
                // Unlocks only if event 1 came first. In both cases the listener is removed and
                // the ad is destroyed.
                6 -> {
                    if (adLoaded) {
                        runCatching {
                            MainScope().launch {
                                // The whole unlock sits inside binding?.let, so if the view is
                                // gone, the sticker is not unlocked or returned.
                                binding?.let { binding ->
                                    viewModel.pendingSticker?.let { sticker ->
                                        GachaManagerImpl.unlockSticker(sticker)
                                        // Stored so that successSendButton can send this sticker
                                        // later.
                                        viewModel.unlockedSticker = sticker
                                        UnlockRepository.unlock(sticker)
                                        activity?.let { activity ->
                                            val intent = Intent()
                                            // The caller receives the unlocked sticker in the
                                            // result intent under the "sticker" key.
                                            intent.putExtra("sticker", sticker)
                                            activity.setResult(Activity.RESULT_OK, intent)
                                        }
                                    }
                                    val context = appContext
                                    // Swaps the premium button for the success controls, removes
                                    // the mask and logs the unlock.
                                    binding.premiumUnlockButton.run {
                                        tag = "check"
                                        visibility = View.GONE
                                        binding.normalSuccessOperationContainer.visibility = View.VISIBLE
                                        binding.gachaSuccessSubtitle.text =
                                            context.getString(R.string.gacha_congratulations_subtitle)
                                        binding.mask.visibility = View.GONE
                                        AdPlacementUtil.logEvent("UnlockSticker", "Check", "Show")
                                    }
                                }
                            }
                        }
                    } else {
                        Toast.makeText(context, "Get Error", Toast.LENGTH_LONG).show()
                    }
                    // 关闭广告
                    AdManager.instance.removeListener(rewardedAdListener)
                    AdDisplayHelper.destroy(adWrapper)
                }
            }
        }
    }

    var dialog: LoadingDialogFragment? = null
    /**
     * Null when the "gachaSticker" argument is missing or is not a GachaSticker.
     */
    private var sticker: GachaSticker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 33 and above, the typed getParcelable is used. Older versions use the untyped
        // call plus a safe cast, so a wrong type yields null instead of throwing.
        sticker = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("gachaSticker", GachaSticker::class.java)
        } else {
            arguments?.getParcelable<Parcelable>("gachaSticker") as? GachaSticker
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentStickerUnlockBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // The listener registered here is removed in onStop, so ad callbacks reach the fragment
        // only while it is started.
        val adInfo = AdPlacementUtil.getAdInfo(adPlacement)
        AdManager.instance.loadAdAsync(adInfo, false, adCallback)
        AdManager.instance.autoRefresh(
            adInfo,
            AdPlacementUtil.refreshInterval(adPlacement),
            AdPlacementUtil.refreshInterval(adPlacement)
        )
    }

    override fun onStop() {
        super.onStop()
        // runCatching absorbs MediaPlayer state exceptions. A player that exists but is not
        // playing is left as it is.
        runCatching {
            if (viewModel.mediaPlayer?.isPlaying == true) {
                viewModel.mediaPlayer?.stop()
                viewModel.mediaPlayer?.release()
                viewModel.mediaPlayer = null
            }
        }
        // Undoes onStart's registration and auto-refresh.
        AdManager.instance.removeListener(adCallback)
        AdManager.instance.stopAutoRefresh(AdPlacementUtil.getAdInfo(adPlacement))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            ViewCompat.setOnApplyWindowInsetsListener(
                requireActivity().window.decorView,
                WindowInsetsListener(this)
            )
            successCheckItButton.setOnClickListener {
                viewLifecycleOwner.lifecycleScope.launch { UnlockResultLambda(this@StickerUnlockFragment)() }
            }
            successSendButton.setOnClickListener {
                viewLifecycleOwner.lifecycleScope.launch { viewModel.unlockedSticker?.let { sendSticker(it) } }
            }
            failTryAgainButton.setOnClickListener(ViewClickListener(this@StickerUnlockFragment, 4))
            backBtn.setOnClickListener(DialogClickListener(this@StickerUnlockFragment, 10))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            UnlockInitDataLambda(this@StickerUnlockFragment)()
        }
        // Picks the start path. For example, with no sticker argument, a firstFewValue of 2 takes
        // the random path, and -1 takes it only if RandomCardPool is available; any other value,
        // such as 0, picks a premium sticker. These coroutines run in viewModelScope, so they are
        // not cancelled when the view is destroyed.
        val stickerToUnlock = sticker
        if (stickerToUnlock != null) {
            // 使用传递过来的贴纸数据
            viewModel.viewModelScope.launch {
                with(StartUnlockStickerCoroutine(viewModel, stickerToUnlock)) { invoke() }
            }
        } else if (viewModel.firstFewValue == 2 || (viewModel.firstFewValue == -1 && RandomCardPool.isAvailable())) {
            viewModel.viewModelScope.launch {
                with(StartRandomStickerCoroutine(viewModel)) { invoke() }
            }
        } else {
            viewModel.viewModelScope.launch {
                viewModel.pickPremiumSticker()
            }
        }
        // Warms the placement that StickerUnlockAdListener renders when its ad loads.
        AdManager.instance.preloadAll(AdPlacementUtil.getAdInfo("gpr1"))
    }

    /**
     * Records the unlock and returns the sticker to the activity, as the rewarded path does. It
     * then switches the layout from preparing to success and starts the success animation.
     */
    suspend fun showUnlockResult(sticker: GachaSticker, fragment: StickerUnlockFragment) {
        fragment.apply {
            UnlockRepository.unlock(sticker)
            activity?.let {
                val intent = Intent()
                intent.putExtra("sticker", sticker)
                it.setResult(Activity.RESULT_OK, intent)
            }
            // With no binding, only the unlock and the activity result happen.
            binding?.also {
                Glide.with(this).load(sticker.assetsPath).into(it.randomStickerIv)
                it.preparingArea.visibility = View.INVISIBLE
                it.gachaFailArea.visibility = View.GONE
                it.gachaSuccessArea.visibility = View.VISIBLE
                // Clears earlier animator listeners and the tag before replaying, so listeners
                // added before this call do not fire for this run.
                it.gachaLottie.removeAllAnimatorListeners()
                it.randomStickerIv.visibility = View.GONE
                it.gachaSuccessTitleSubtitle.visibility = View.VISIBLE
                it.gachaLottie.tag = null
                it.gachaLottie.playAnimation()
                it.normalSuccessOperationContainer.visibility = View.VISIBLE
                it.premiumUnlockButton.visibility = View.GONE
                // The guide is hidden when the "guide_unlock_success" flag is true and shown
                // otherwise.
                it.guideView.visibility =
                    if (FeatureFlags.getInstance().getBoolean("guide_unlock_success")) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                it.guideView.setOnGetClick(SuccessClickAction(it, this)::invoke)
                // Launched in the view lifecycle scope, so the animation is cancelled if the view
                // is destroyed.
                viewLifecycleOwner.lifecycleScope.launch {
                    fragment.playSuccessAnimation()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
