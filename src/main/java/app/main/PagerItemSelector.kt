/*
 * Switches the pager to a tapped index after clearing firstLaunch, so the page listener logs that
 * selection as a tab click.
 */
package app.main

import app.viewbinding.MainBinding

class PagerItemSelector(
    private val fragment: MainFragment,
    private val binding: MainBinding
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        if (fragment.firstLaunch) {
            fragment.firstLaunch = false
        }
        binding.viewPager.setCurrentItem(index)
    }
}
