/*
 * Forwards a tap on a spread row to the adapter's onItemClick, passing the item at the stored
 * position.
 */
package app.sticker.gachadetail

import android.view.View

internal class SpreadClickListener(private val adapter: SpreadAdapter, private val position: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val item = adapter.spreads[position]
        adapter.onItemClick.invoke(item)
    }
}
