/*
 * Shows the unlocked stickers in a RecyclerView grid. ListAdapter diffs each submitted list with
 * Diff, which treats rows with the same stickerId as the same item and uses equals to decide
 * whether a row must rebind. Each bind loads the sticker's asset through Glide, shows the badge
 * when its id is in newIds, and sends clicks to onStickerClick. newIds is read only at bind time,
 * so changing that list does not redraw rows that are already bound.
 */
package achievement

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.calrolin.gacha.GachaSticker
import com.taltero.singleapp.samoyed.R

/** Unlocked stickers of the achievements grid; ids in [newIds] get the "new" badge. */
class StickerAdapter(private val newIds: ArrayList<String>) :
    ListAdapter<GachaSticker, StickerAdapter.Holder>(Diff) {

    /**
     * The click lambda reads this property when the click happens, so a handler set after binding
     * still reaches rows that are already on screen.
     */
    var onStickerClick: (GachaSticker) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_achievement_sticker, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val sticker = getItem(position)
        Glide.with(holder.itemView).load(sticker.assetsPath).into(holder.preview)
        holder.newBadge.visibility = if (sticker.stickerId in newIds) View.VISIBLE else View.GONE
        // The listener captures this position's sticker, and each rebind replaces it, so a
        // recycled view never reports the sticker it showed before.
        holder.itemView.setOnClickListener { onStickerClick(sticker) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val preview: ImageView = view.findViewById(R.id.preview)
        val newBadge: View = view.findViewById(R.id.new_badge)
    }

    private object Diff : DiffUtil.ItemCallback<GachaSticker>() {
        override fun areItemsTheSame(a: GachaSticker, b: GachaSticker) = a.stickerId == b.stickerId
        /**
         * When equals differs under the same id, DiffUtil rebinds the row in place instead of
         * removing and inserting it.
         */
        override fun areContentsTheSame(a: GachaSticker, b: GachaSticker) = a == b
    }
}
