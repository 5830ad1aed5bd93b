/*
 * Checks the sticker store: the seeded default packs, drawing locked stickers until none remain,
 * and the per-sticker send time and new-unlock flags. State is read through the pack flows and
 * countFor. The second test runs against the database the first test left.
 */
package com.calrolin.gacha

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// GachaManagerImpl seeds once per process (the object and its database outlive one test), so the
// seed is checked first and only after it are stickers unlocked.
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class GachaManagerImplTest {
    /**
     * Blocks for the pack flow's first value, giving a snapshot of that pack's stickers in order.
     */
    private fun pack(id: String) = runBlocking { GachaManagerImpl.flowForPack(id).first() }

    @Test
    fun firstUseSeedsTheDefaultPacksThenDrawsLockedStickersUntilNoneIsLeft() = runBlocking {
        // Before any draw, countFor(2) reports 6. The six draws below bring it to 0.
        assertEquals(listOf(15, 9, 6), (0..2).map { GachaManagerImpl.countFor(it) })
        val packs = GachaManagerImpl.packFlow.first()
        assertEquals(listOf("circle_pack", "square_pack", "triangle_pack"), packs.map { it.packId })
        val squares = packs[1].stickers
        // The square pack starts with its first three stickers got and its last two locked.
        assertEquals(listOf(true, true, true, false, false), squares.map { it.isGot })
        assertEquals("pack_preset/square_1.png", packs[1].traySticker.fileName)
        // Opening the asset of a locked sticker fails if the file is absent. It is closed so no
        // stream stays open.
        RuntimeEnvironment.getApplication().assets.open(squares[4].fileName).close()

        // Each of the six draws must come out new, be marked got in its pack, and appear in the
        // unlocked list.
        repeat(6) {
            val drawn = GachaManagerImpl.nextUnlockedSticker(1)!!
            assertTrue(drawn.isNewUnlock)
            assertTrue(pack(drawn.packId).single { it.stickerId == drawn.stickerId }.isGot)
            assertTrue(GachaManagerImpl.unlockedStickersFlow().first().any { it.stickerId == drawn.stickerId })
        }
        assertEquals(0, GachaManagerImpl.countFor(2))
        // With no locked sticker left, a draw returns null.
        assertNull(GachaManagerImpl.nextUnlockedSticker(1))
    }

    @Test
    fun recordsSendTimeAndLookTimesPerStickerAndPerPack() {
        GachaManagerImpl.markSent("circle_pack", "circle_2")
        // Only circle_2 gains a send time. Its neighbours on each side stay unset.
        assertEquals(listOf(false, true, false), pack("circle_pack").take(3).map { it.lastSendTime > 0 })

        pack("circle_pack").drop(3).forEach { GachaManagerImpl.unlockSticker(it) }
        // Unlocking the fourth and fifth circle stickers marks both as new.
        assertEquals(listOf(true, true), pack("circle_pack").drop(3).map { it.isNewUnlock })
        GachaManagerImpl.markSeen("circle_pack", "circle_4")
        // Seeing one sticker clears only its own flag. Seeing the whole pack clears the rest.
        assertEquals(listOf(false, true), pack("circle_pack").drop(3).map { it.isNewUnlock })
        GachaManagerImpl.markSeen("circle_pack")
        assertFalse(pack("circle_pack").any { it.isNewUnlock })
    }
}
