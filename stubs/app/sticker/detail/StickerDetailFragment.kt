// Stand-in until issue 9 brings src/main/java/app/sticker/detail into the build: delete it then.
package app.sticker.detail

import androidx.fragment.app.Fragment

class StickerDetailFragment : Fragment()
