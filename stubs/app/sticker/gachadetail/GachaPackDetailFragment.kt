// Stand-in until issue 9 brings src/main/java/app/sticker/gachadetail into the build: delete it then.
package app.sticker.gachadetail

import androidx.fragment.app.Fragment

class GachaPackDetailFragment : Fragment()
