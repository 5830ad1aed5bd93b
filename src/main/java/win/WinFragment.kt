package win

import androidx.fragment.app.Fragment

/** The page held in the home's win_container, shown with the history tab. */
class WinFragment : Fragment()
