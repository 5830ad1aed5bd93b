/*
 * Hosts one PackDetailFragment in a FrameLayout built in code and hands it the OnlineStickerPack
 * from the intent's "data" extra.
 */
package com.taltero.singleapp.base.main.pack

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import com.taltero.singleapp.base.model.OnlineStickerPack
import com.taltero.singleapp.samoyed.R

class PackDetailPageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fixed id is the target of the transaction and lets the restored fragment find its
        // container after recreation.
        val container = FrameLayout(this).also { it.id = R.id.fragment_container }
        setContentView(container)
        // A recreated page keeps the fragment restored into its container.
        if (savedInstanceState != null) return
        val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("data", OnlineStickerPack::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("data") as? OnlineStickerPack
        }
        // data!! throws if the extra is absent or is not an OnlineStickerPack; the fragment then
        // reads the same pack from its own arguments.
        supportFragmentManager.beginTransaction()
            .replace(container.id, PackDetailFragment.newInstance(data!!))
            .commit()
    }
}
