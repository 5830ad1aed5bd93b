package com.taltero.singleapp.base.main.v1.sticker

import android.os.Bundle
import android.os.Parcelable
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.sticker.detail.StickerDetailFragment
import com.calrolin.gacha.GachaSticker
import com.taltero.singleapp.samoyed.R

class StickerDetailPageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply {
            id = R.id.fragment_container
        }
        setContentView(container)
        // A recreated page keeps the fragment restored into its container.
        if (savedInstanceState != null) return

        supportFragmentManager.beginTransaction().apply {
            // The fragment goes into a container with a fixed id, which a recreated page has too.
            replace(container.id, StickerDetailFragment().apply {
                arguments = Bundle().apply {
                    // "sticker" is required. A missing extra throws a NullPointerException, and a
                    // non-GachaSticker throws a ClassCastException.
                    putParcelable("sticker", intent.getParcelableExtra<Parcelable>("sticker")!! as GachaSticker)
                }
            })
        }.commit()
    }
}
