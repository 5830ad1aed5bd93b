// Stand-in until issue 8 brings src/main/java/app/sticker/unlock into the build: delete it then.
package app.sticker.unlock

import androidx.fragment.app.Fragment

class StickerUnlockFragment : Fragment()
