/*
 * Wraps one ready-made header view as an adapter with exactly one item, so the header can scroll
 * as a list item.
 */
package app.main

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** The home list's single item: the header view. */
class HeaderAdapter(private val header: View) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = 1

    /**
     * Every holder wraps the same header view, which works only because the count is fixed at 1.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(header) {}

    /**
     * Nothing to bind; the header view is shown as given.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}
