/*
 * Shows a pack's stickers in a four-column grid, followed by the items from SpreadManager, by
 * chaining two adapters in a ConcatAdapter. onCreate reads the pack and position from the
 * arguments and builds the spread adapter. onViewCreated wires the grid and the click handler,
 * starts two coroutines tied to the view lifecycle, and then submits the pack's stickers.
 * StickerAdapter shows at most 12 stickers and puts a mask over those not yet got. A sticker
 * listed in newStickerIds gets a badge and, the first time, a 2000 ms reveal; the reveal starts a
 * Lottie overlay and stores the sticker's id in UnlockRepository.newAnimEndStickerIds.
 */
package app.sticker.gachadetail

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ui.AlphaAnimatorListener
import app.main.UnlockRepository
import app.spread.SpreadManager
import app.util.AdPlacementUtil
import app.flags.FeatureFlags
import app.viewbinding.ItemGachaStickerBinding
import app.viewbinding.RecyclerFrameBinding
import com.bumptech.glide.Glide
import com.calrolin.gacha.GachaPack
import com.taltero.singleapp.samoyed.R
import kotlin.math.min
import kotlinx.coroutines.launch

class GachaPackDetailFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside the view's lifetime
     * and every use goes through a safe call.
     */
    private var binding: RecyclerFrameBinding? = null
    val stickerAdapter = StickerAdapter()
    /**
     * Assigned in onCreate, so it must not be read before that runs.
     */
    lateinit var spreadAdapter: SpreadAdapter
    var position = DEFAULT_INDEX
    /**
     * Stays "History" when the arguments carry no pack, and is sent as the "portal" value each
     * time onResume logs the screen.
     */
    var packId: String = "History"
    /**
     * Null means history mode: showPreview logs a History click and opens the sheet with
     * fromHistory = true.
     */
    var pack: GachaPack? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any exception thrown while logging or starting the VIEW intent for a spread's link is
        // caught and dropped, so a bad click cannot crash the screen.
        spreadAdapter = SpreadAdapter(onItemClick = {
            runCatching {
                AdPlacementUtil.logEvent("Spreads", "Item", "Click")
                requireActivity().startActivity(
                    Intent(Intent.ACTION_VIEW,
                        Uri.parse(it.link))
                )
            }
        }, spreads = SpreadManager.getItems())
        pack = arguments?.run {
            // API 33 and above use the typed getParcelable. Older releases read an untyped
            // Parcelable and use a safe cast, so a value of another type gives null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelable(
                "pack", GachaPack::class.java
            ) else getParcelable<Parcelable>("pack") as? GachaPack
        }
        packId = pack?.packId ?: "History"
        // Falls back to DEFAULT_INDEX both when the key is missing and when there are no arguments
        // at all.
        position = arguments?.getInt("position", DEFAULT_INDEX) ?: DEFAULT_INDEX
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_gacha_sticker, container, false)
        binding = RecyclerFrameBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        AdPlacementUtil.logEventWithParams("Home", mapOf("portal" to packId), "StickerList", "Show")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            recyclerView.layoutManager =
                GridLayoutManager(requireContext(), 4)
            // Stickers come first and spreads follow, so with the 12-item cap the first spread
            // sits at position 12 or earlier.
            recyclerView.adapter = ConcatAdapter(stickerAdapter, spreadAdapter)
            stickerAdapter.itemClickListener = FeedItemClickHandler(this@GachaPackDetailFragment)
        }
        // The two coroutines are launched separately so they run concurrently, and both are
        // cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            InitDataLoadCoroutine(this@GachaPackDetailFragment).run()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            InitDataCollectCoroutine(this@GachaPackDetailFragment).run()
        }
        // Without a pack, nothing is submitted here.
        pack?.run {
            stickerAdapter.submitList(stickers.map { GachaStickerFeedItem(it) })
        }
    }

    /**
     * areItemsTheSame returns true for every pair, so DiffUtil treats items at matching positions
     * as the same item. Whether a row is redrawn then depends only on areContentsTheSame.
     */
    class StickerAdapter : ListAdapter<GachaStickerFeedItem, RecyclerView.ViewHolder>(object :
        DiffUtil.ItemCallback<GachaStickerFeedItem>() {
        override fun areItemsTheSame(
            oldItem: GachaStickerFeedItem,
            newItem: GachaStickerFeedItem
        ): Boolean {
            return true
        }

        override fun areContentsTheSame(
            oldItem: GachaStickerFeedItem,
            newItem: GachaStickerFeedItem
        ): Boolean {
            val oldSticker = oldItem.gachaSticker
            val newSticker = newItem.gachaSticker
            // A change to isGot alone counts as a content change, so the row is rebound and its
            // mask is updated.
            return oldSticker.stickerId == newSticker.stickerId
                    && oldSticker.packId == newSticker.packId
                    && oldSticker.isGot == newSticker.isGot
        }
    }) {
        var itemClickListener: ((GachaStickerFeedItem) -> Unit)? = null
        // The ids checked in onBindViewHolder to decide whether a row shows the new badge and may
        // play the reveal.
        val newStickerIds = arrayListOf<String>()
        override fun getItemCount(): Int {
            // Caps the visible rows: a 20-sticker pack shows 12, and a 5-sticker pack shows 5.
            return min(12, super.getItemCount())
        }

        // The list itself is capped too, so the inserts that the concat adapter counts match.
        override fun submitList(list: List<GachaStickerFeedItem>?) = super.submitList(list?.take(12))

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_gacha_sticker, parent, false)
            return StickerViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is StickerViewHolder) {
                getItem(position)?.run {
                    with(holder.binding) {
                        Glide.with(root.context)
                            .load(gachaSticker.assetsPath)
                            .into(preview)
                        // The mask covers stickers that have not been got yet.
                        mask.visibility = if (gachaSticker.isGot) View.GONE else View.VISIBLE

                        val stickerId = gachaSticker.stickerId
                        val isNewSticker = newStickerIds.firstOrNull { it == stickerId } != null
                        newBadge.visibility = if (isNewSticker) View.VISIBLE else View.GONE

                        // The listener reads itemClickListener only at click time, so a handler
                        // assigned after binding still takes effect.
                        root.setOnClickListener(StickerClickListener(this@StickerAdapter, this@run))
                        // The reveal animation plays only once per new sticker
                        val animEndIds = UnlockRepository.newAnimEndStickerIds
                        // The id is stored in onAnimationStart, not when the animation ends. A
                        // rebind after the reveal has started therefore does not start it again.
                        if (animEndIds.firstOrNull { it == stickerId } == null && isNewSticker) {
                            ValueAnimator.ofFloat(1F, 0F).apply {
                                addUpdateListener(AlphaAnimatorListener(holder.binding, 1))
                                duration = 2000
                                addListener(
                                    RevealAnimListener(this@with, this@with, this@run)
                                )
                            }.start()
                        }
                    }
                }
            }
        }

        class StickerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val binding = ItemGachaStickerBinding.bind(view)
        }

        // Hides the Lottie view only while its tag still holds this sticker's id. If the view has
        // been rebound to another sticker that set its own tag, it is left as it is.
        class LottieEndListener(
            private val lottieBinding: ItemGachaStickerBinding,
            private val item: GachaStickerFeedItem,
        ) : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit
            override fun onAnimationEnd(animation: Animator) {
                lottieBinding.gachaLottie.let {
                    if (it.tag == item.gachaSticker.stickerId) {
                        it.visibility = View.GONE
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit
        }

        class RevealAnimListener(
            private val binding: ItemGachaStickerBinding,
            private val lottieBinding: ItemGachaStickerBinding,
            private val item: GachaStickerFeedItem,
        ) : Animator.AnimatorListener {
            /**
             * Starts the Lottie overlay and shows the mask. The mask stays until the 2000 ms fade
             * ends.
             */
            override fun onAnimationStart(animation: Animator) {
                lottieBinding.gachaLottie.let {
                    it.visibility = View.VISIBLE
                    it.frame = 21
                    it.speed = 0.8f
                    // The tag records which sticker currently owns the Lottie view.
                    // LottieEndListener checks it before hiding the view.
                    it.tag = item.gachaSticker.stickerId
                    it.addAnimatorListener(LottieEndListener(lottieBinding, item))
                    it.playAnimation()
                }
                lottieBinding.mask.run {
                    visibility = View.VISIBLE
                }
                val stickerId = item.gachaSticker.stickerId
                val holdStickers = UnlockRepository.newAnimEndStickerIds
                // The id is recorded once, in memory and with the whole list under
                // "cacheNewAnimEndStickers", so no duplicates are added.
                if (!holdStickers.contains(stickerId)) {
                    holdStickers.add(stickerId)
                    FeatureFlags.getInstance().putStringArray("cacheNewAnimEndStickers", holdStickers.toTypedArray())
                }
            }

            /**
             * Fires after the fade animator's 2000 ms duration and removes the mask shown at the
             * start.
             */
            override fun onAnimationEnd(animation: Animator) {
                binding.mask.run {
                    visibility = View.GONE
                }
            }

            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
