/*
 * Checks that the achievement page lists every unlocked sticker and returns, as its result, the
 * stickers still marked new. The first two unlocked ids are seeded as new both in
 * UnlockRepository.gachaStickers and in the launch intent's new_stickers extra. The test then
 * clicks the first list item and finishes the page.
 */
package achievement

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.main.UnlockRepository
import com.calrolin.gacha.GachaManagerImpl
import com.taltero.singleapp.base.main.achievement.AchievementRatePageActivity
import com.taltero.singleapp.samoyed.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AchievementRatePageTest {
    @Test
    fun listsTheUnlockedStickersAndReturnsTheStillNewOnesToHome() {
        // Takes one snapshot of the unlocked flow. The test needs at least two entries, or the
        // indexing below throws.
        val unlocked = runBlocking { GachaManagerImpl.unlockedStickersFlow().first() }.map { it.stickerId }
        val newIds = arrayListOf(unlocked[0], unlocked[1])
        UnlockRepository.gachaStickers.value = newIds
        val intent = Intent(RuntimeEnvironment.getApplication(), AchievementRatePageActivity::class.java)
            .putStringArrayListExtra("new_stickers", newIds)
        val page = Robolectric.buildActivity(AchievementRatePageActivity::class.java, intent).setup().get()
        // Runs the posted main-thread work so the adapters hold their lists before they are read.
        shadowOf(Looper.getMainLooper()).idle()

        val list = page.findViewById<RecyclerView>(R.id.content_rv)
        val stickers = (list.adapter as ConcatAdapter).adapters.filterIsInstance<StickerAdapter>()
        // Only the StickerAdapter parts of the ConcatAdapter are compared, so other sections are
        // ignored. Their items must follow the unlocked order exactly.
        assertEquals(unlocked, stickers.flatMap { it.currentList }.map { it.stickerId })

        // Clicking position 0 is expected to clear unlocked[0] from the new set, leaving only
        // unlocked[1] in the result extra.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        page.finish()
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals(listOf(unlocked[1]), shadowOf(page).resultIntent.getStringArrayListExtra("new_stickers"))
    }
}
