/*
 * Shows a full-screen dialog that cannot be cancelled, listing the stickers passed in its
 * arguments in a two-column grid, and handles rewarded-ad callbacks through an inner listener.
 * onCreate reads the list, onCreateView inflates the binding, onViewCreated attaches the adapter
 * and buttons, and onDestroyView clears the binding. The listener shares the fragment's binding,
 * stickers and loadingDialog. Both load callbacks dismiss the loading dialog. A reward event
 * followed by event 6 updates the OK button and unlocks every sticker. The listener removes itself
 * from AdManager on load failure, event 2 or event 6.
 */
package app.push.gacha

import ad.error.AdError
import ad.listener.AdListener
import ad.manager.AdManager
import ad.model.AdData
import ad.model.AdInfo
import ads.render.AdDisplayHelper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.AppContext
import app.exit.DialogClickListener
import app.main.LoadingDialogFragment
import app.util.AdPlacementUtil
import app.util.ToastUtil
import app.viewbinding.ListCardBinding
import ui.SharedClickListener
import com.calrolin.gacha.GachaManagerImpl
import com.calrolin.gacha.GachaSticker
import com.taltero.singleapp.samoyed.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class PushGotStickerDialog : DialogFragment() {
    /**
     * One instance per fragment, so every removeListener call passes the same object.
     */
    val adListener = RewardedAdListener()
    var stickers = listOf<GachaSticker>()
    var binding: ListCardBinding? = null
    var loadingDialog: LoadingDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the arguments or the "data" list are missing. API 33 and later use the
        // class-typed overload, and older versions use the generic one.
        stickers = arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelableArrayList("data", GachaSticker::class.java)
            } else {
                getParcelableArrayList<GachaSticker>("data")
            }
        }!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ListCardBinding.inflate(inflater, container, false)
        // Back presses and outside touches do not close the dialog, so only the buttons can close
        // it.
        isCancelable = false
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so ad callbacks that arrive after the view is gone find null and skip their view
        // updates.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Fills the window and removes the default frame, so only the layout's own background
            // shows.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (null != binding) {
            val adapter = StickerAdapter()
            adapter.stickers = stickers
            adapter.notifyDataSetChanged()
            // Two columns, so five stickers fill three rows with the last row half full.
            val gridLayoutManager = GridLayoutManager(requireContext(), 2)
            binding!!.contentRv.layoutManager = gridLayoutManager
            binding!!.contentRv.adapter = adapter

            binding!!.okBtn.setOnClickListener(
                DialogClickListener(
                    this,
                    8,
                )
            )
            binding!!.closeBtn.setOnClickListener(SharedClickListener(this, 13))
        }
        AdPlacementUtil.logEvent("GetStickers", "Dlg", "Show")
    }

    inner class RewardedAdListener : AdListener {
        /**
         * Set by event 1 and read by event 6. An event 6 with no earlier event 1 shows the error
         * toast and unlocks nothing.
         */
        var rewarded: Boolean = false

        override fun onAdLoadFailed(adInfo: AdInfo, preload: Boolean, adError: AdError) {
            // Runs on the main thread in the fragment's lifecycle scope, so it is cancelled if the
            // fragment is destroyed first.
            lifecycleScope.launch(Dispatchers.Main) {
                loadingDialog?.dismissAllowingStateLoss()
                // Uses the application context, so the toast does not depend on this fragment
                // still being attached.
                val context = AppContext.appContext
                ToastUtil.show(context, Toast.LENGTH_LONG, context.getString(R.string.ad_load_failed))
                AdManager.instance.removeListener(adListener)
            }
        }

        override fun onAdLoaded(adInfo: AdInfo, adData: AdData, preload: Boolean) {
            lifecycleScope.launch(Dispatchers.Main) {
                loadingDialog?.dismissAllowingStateLoss()
                // Skips rendering when the fragment is no longer attached to an activity.
                activity?.run { AdDisplayHelper.renderInActivity(this, adData, "ngr1") }
            }
        }

        override fun onAdExtraEvent(adData: AdData, event: Int, extra: Map<String, Any>?) {
            // Event 1 marks the reward as earned; on event 6 the stickers are unlocked if it was.
            when (event) {
                1 -> rewarded = true
                2 -> AdManager.instance.removeListener(adListener)
                6 -> {
                    if (rewarded) {
                        // MainScope is not tied to the fragment. If the view is already destroyed,
                        // binding is null and the whole block is skipped, including the unlocking.
                        MainScope().launch {
                            binding?.apply {
                                okButtonTv.text = "OK"
                                adLeading.visibility = View.GONE
                                okBtn.tag = true
                                for (sticker in stickers) {
                                    GachaManagerImpl.unlockSticker(sticker)
                                }
                            }
                        }
                    } else {
                        Toast.makeText(AppContext.appContext, "Get Error", Toast.LENGTH_LONG).show()
                    }
                    // Runs whether or not the reward was earned, so the listener and ad data are
                    // released either way.
                    AdManager.instance.removeListener(adListener)
                    AdDisplayHelper.destroy(adData)
                }
            }
        }
    }
}
