// Stand-in (issue 7) for src/main/java/achievement/AchievementRatePageFragment.kt, only what AchievementRatePageActivity reads, until issue 10 brings achievement/ into the build: delete it then.
package achievement

import androidx.fragment.app.Fragment

class AchievementRatePageFragment : Fragment() {
    val stickers = ArrayList<String>()
}
