// Stand-in until issue 9 brings src/main/java/app/gacha/preview into the build: delete it then.
package app.gacha.preview

import com.calrolin.gacha.GachaSticker

class GachaPreviewBottomSheet {
    interface Listener {
        fun onStickerGot(sticker: GachaSticker)
        fun onPreviewClosed()
    }
}
