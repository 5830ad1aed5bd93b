package app.main

import androidx.fragment.app.Fragment

/** The pager page of the "header" pack (the history tab). */
class HeaderFragment : Fragment()
