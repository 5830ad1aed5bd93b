// Stand-in until issue 8 brings src/main/java/com/taltero/singleapp/base/main/unlock into the build: delete it then.
package com.taltero.singleapp.base.main.unlock

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.exit.BaseActivity
import com.calrolin.gacha.GachaSticker

class StickerUnlockActivity : BaseActivity() {
    object IntentFactory {
        @JvmStatic
        fun createIntent(activity: FragmentActivity, gachaSticker: GachaSticker?, portal: String?): Intent =
            Intent(activity, StickerUnlockActivity::class.java).putExtra("portal", portal).putExtra("gachaSticker", gachaSticker)
    }
}
