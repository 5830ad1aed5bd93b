/*
 * Shows a list of stickers in a RecyclerView, with one item layout per holder and each sticker's
 * assetsPath loaded into the preview image by Glide. Setting stickers does not refresh the view,
 * so the owner must call a notify method after assigning the list.
 */
package app.push.gacha

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.viewbinding.ItemPushGot4StickerBinding
import com.bumptech.glide.Glide
import com.calrolin.gacha.GachaSticker

class StickerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var stickers = listOf<GachaSticker>()

    override fun getItemCount(): Int {
        return stickers.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val binding =
            ItemPushGot4StickerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StickerViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // Only StickerViewHolder is created, so this check always passes. When a holder is reused,
        // Glide's into replaces the earlier load on that preview.
        if (holder is StickerViewHolder) {
            val binding = holder.binding
            Glide.with(binding.root.context)
                .load(stickers[position].assetsPath)
                .into(binding.preview)
        }
    }

    class StickerViewHolder(val binding: ItemPushGot4StickerBinding) :
        RecyclerView.ViewHolder(binding.root)
}
