package com.taltero.singleapp.base.main.v1.sticker

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.sticker.detail.StickerDetailFragment
import com.calrolin.gacha.GachaSticker

class StickerDetailPageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply {
            id = View.generateViewId()
        }
        setContentView(container)

        supportFragmentManager.beginTransaction().apply {
            // The fragment goes into a container whose id is generated at runtime.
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
