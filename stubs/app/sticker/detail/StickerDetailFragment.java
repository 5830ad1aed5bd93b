// Temporary stand-in (issue 5) for the app's src/main/java/app/sticker/detail/StickerDetailFragment.kt, only what com/applovin/exoplayer2/h/m0_2.kt calls, until issue 9 brings app/sticker/detail into the build: delete this file then.
package app.sticker.detail;

import androidx.fragment.app.Fragment;

public class StickerDetailFragment extends Fragment {
    public void downloadSticker() {
    }
}
