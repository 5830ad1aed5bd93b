/*
 * Lists an online pack's stickers as image cells. Callers fill items, and the grid shows the
 * changes only after a notify call. Each bound cell loads the sticker's thumb, or its original
 * when thumb is null, with Glide.
 */
package packdetail

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtils
import com.bumptech.glide.Glide
import com.taltero.singleapp.base.model.OnlinePackSticker

/** The sticker grid of an online pack page: each sticker by its thumb. */
class OnlinePackStickerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: MutableList<OnlinePackSticker> = mutableListOf()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
            // Each cell fills its column's width and is 100 dp tall, converted to pixels.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(100f))
        }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Glide ties the load to the item view, so a recycled cell's earlier request is replaced.
        Glide.with(holder.itemView).load(items[position].thumb ?: items[position].original).into(holder.itemView as ImageView)
    }
}
