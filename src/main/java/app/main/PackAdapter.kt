/*
 * Shows the home's pack tabs as a ListAdapter of GachaPack. DiffUtil matches items by packId and
 * compares their contents with equals. A tab's click hands its adapter position to dispatcher, and
 * selectedPosition marks one tab as selected on bind. Changing selectedPosition does not rebind
 * anything itself, so the caller must notify the affected positions.
 */
package app.main

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.calrolin.gacha.GachaPack
import com.taltero.singleapp.samoyed.R

/** The home's pack tabs: each pack's tray sticker, the history icon for the "header" pack. */
class PackAdapter : ListAdapter<GachaPack, PackAdapter.TabHolder>(Diff) {
    /**
     * Receives the tapped tab's position; it does nothing until a caller replaces it.
     */
    var dispatcher: (Int) -> Unit = {}
    var selectedPosition = 0

    /**
     * Widened from protected to public so callers can look up the pack at a tapped position.
     */
    public override fun getItem(position: Int): GachaPack = super.getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_pack_tab, parent, false)
        return TabHolder(view as ImageView).apply {
            // The position is read at click time, so a tab that has moved reports where it is now.
            // It can be RecyclerView.NO_POSITION (-1) while the item is being removed.
            view.setOnClickListener { dispatcher(bindingAdapterPosition) }
        }
    }

    override fun onBindViewHolder(holder: TabHolder, position: Int) {
        val pack = getItem(position)
        holder.icon.isSelected = position == selectedPosition
        if (pack.packId == "header") {
            // Clearing cancels any Glide load left from the holder's previous pack, which could
            // otherwise finish later and replace the history icon.
            Glide.with(holder.icon).clear(holder.icon)
            holder.icon.setImageResource(android.R.drawable.ic_menu_recent_history)
        } else {
            Glide.with(holder.icon).load(pack.traySticker.assetsPath).into(holder.icon)
        }
    }

    class TabHolder(val icon: ImageView) : RecyclerView.ViewHolder(icon)

    private object Diff : DiffUtil.ItemCallback<GachaPack>() {
        /**
         * The same packId means the same tab; areContentsTheSame then uses GachaPack's equals to
         * decide whether the tab rebinds.
         */
        override fun areItemsTheSame(old: GachaPack, new: GachaPack) = old.packId == new.packId
        override fun areContentsTheSame(old: GachaPack, new: GachaPack) = old == new
    }
}
