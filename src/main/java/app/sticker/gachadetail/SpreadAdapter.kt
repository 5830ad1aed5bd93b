/*
 * Shows a fixed list of spread items as image previews in a RecyclerView and reports taps through
 * onItemClick. Every holder is a SpreadViewHolder, and Glide loads its image from the app's
 * bundled spread assets. Each bound row gets a SpreadClickListener that looks up its item by
 * position when tapped.
 */
package app.sticker.gachadetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.spread.SpreadItem
import app.viewbinding.ItemInsYouToBinding
import com.bumptech.glide.Glide
import com.calrolin.gacha.GachaManagerImpl
import com.taltero.singleapp.samoyed.R

class SpreadAdapter(
    val onItemClick: (SpreadItem) -> Unit,
    val spreads: List<SpreadItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class SpreadViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ItemInsYouToBinding.bind(view)
    }

    override fun getItemCount(): Int {
        return spreads.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SpreadViewHolder) {
            val binding = holder.binding
            // The image comes from the asset folder under the name fileNameOf returns for the
            // item's url, not from the url itself.
            Glide.with(binding.root.context)
                .load("file:///android_asset/spread/${GachaManagerImpl.fileNameOf(spreads[position].url)}")
                .into(binding.preview)
            // A new listener replaces the old one each time a recycled view is rebound, so taps
            // follow the row's current position.
            binding.root.setOnClickListener(
                SpreadClickListener(
                    this@SpreadAdapter,
                    position
                )
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return SpreadViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_ins_you_to, parent, false)
        )
    }
}
