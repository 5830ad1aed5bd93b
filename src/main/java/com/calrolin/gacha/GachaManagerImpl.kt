/*
 * Manages a sticker collection stored in a Room database. When the table is empty, it first seeds
 * rows from a bundled JSON asset. After that it serves counts, cached Flows per pack and of
 * unlocked stickers, and updates seen, sent and unlock times. Every DAO access goes through
 * getDatabase, which lazily builds one shared database instance. Unlocking a sticker writes its
 * time, reads the row back, and only then notifies registered listeners on the main thread.
 */
package com.calrolin.gacha

import android.text.TextUtils
import android.util.Log
import androidx.room.Room
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.taltero.singleapp.samoyed.R
import app.AppContext
import logging.Logger
import pool.RandomCardPool
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlin.random.Random
import gacha.db.GachaPackFlow
import gacha.db.GachaStickerFlow
import gacha.db.StickerDao

object GachaManagerImpl : GachaManager() {

    init {
        // Seeding runs only when the table has no sticker. Any exception is only logged, so
        // startup continues with whatever the table already held.
        if (!dao().hasAnySticker()) {
            try {
                var json = AppContext.appContext.assets.open("default_packs.json").bufferedReader()
                    .use { it.readText() }
                val stickerPackList: List<StickerPack> =
                    Gson().fromJson(json, object : TypeToken<List<StickerPack>>() {}.type)
                val initializeTime = System.currentTimeMillis()
                val entries = mutableListOf<EntrySticker>()
                // sortId keeps counting across packs: a first pack of 5 stickers gets 0 to 4, and
                // the next pack starts at 5.
                var globalOffset = 0L
                stickerPackList.forEachIndexed { index, pack ->
                    Logger.debug("GachaManager", "Seed pack: index=$index, identifier=${pack.identifier}")
                    // A sticker is flagged as the tray image when its trimmed file name equals the
                    // pack's trimmed tray file name.
                    val trayFileName = fileNameOf(pack.trayImageFile)
                    val list = pack.stickers.mapIndexed { stickerIndex, sticker ->
                        Logger.debug("GachaManager", "Seed sticker: index=$stickerIndex, id=${sticker.id}")
                        val fileName = fileNameOf(sticker.original)
                        // The first three stickers of every pack start out unlocked.
                        EntrySticker(
                            packId = pack.identifier,
                            stickerId = sticker.id,
                            sortId = globalOffset++,
                            fileName = "pack_preset/$fileName",
                            isTrayImage = fileName == trayFileName,
                            lastUnlockTime = if (stickerIndex < 3) initializeTime else 0,
                            lastLookTime = if (stickerIndex < 3) initializeTime else 0,
                        )
                    }
                    entries.addAll(list)
                }
                // All rows are inserted in one transaction after every pack is read, so an error
                // while reading any pack inserts nothing.
                getDatabase().runInTransaction { dao().insertAll(entries) }
            } catch (e: Exception) {
                Logger.log(e, Log.ERROR, "GachaManager", "Seed database error")
            }
        }
    }

    /**
     * Each callback gets onResult on the main thread after a successful unlock; the set ignores
     * duplicate registrations.
     */
    internal val listeners = mutableSetOf<GachaManager.ResultCallback>()

    val initTime = System.currentTimeMillis()

    private var unlockedFlow: GachaStickerFlow? = null

    var sentStickersFlow: GachaStickerFlow? = null

    val packFlow by lazy { GachaPackFlow(dao().getAllStickersFlow()) }

    /**
     * Keyed by pack id, so each pack gets one Flow wrapper that later calls reuse.
     */
    private val flowCache = LinkedHashMap<String, Flow<List<GachaSticker>>>()

    internal fun getDatabase(): GachaDatabase {
        val context = AppContext.appContext
        // Double-checked creation: the fast path reads the shared instance without locking, and
        // the synchronized block checks again so concurrent callers do not build two databases.
        return GachaDatabase.instance
            ?: synchronized(GachaDatabase::class) {
                GachaDatabase.instance
                    ?: Room.databaseBuilder(
                        context.applicationContext,
                        GachaDatabase::class.java,
                        "app_gacha_database.db"
                    ).allowMainThreadQueries().build().also { GachaDatabase.instance = it }
            }
    }

    fun dao(): StickerDao {
        return getDatabase().getStickerDao()
    }

    /**
     * Drops everything up to the first slash, then any query or fragment: "a/b/c.png?x#y" becomes
     * "b/c.png". A path with no slash keeps its full text because indexOf returns -1.
     */
    fun fileNameOf(path: String): String {
        val index = path.indexOf('/', 0)
        val rest = path.substring(index + 1)
        return rest.split("?")[0].split("#")[0]
    }

    @Synchronized
    fun countFor(filter: Int): Int {
        // 0 counts all rows, 1 unlocked and 2 locked; any other filter yields -1.
        return when (filter) {
            0 -> {
                dao().getCount()
            }

            1 -> {
                dao().countUnlocked()
            }

            2 -> {
                dao().countLocked()
            }

            else -> {
                -1
            }
        }
    }

    fun flowForPack(packId: String): Flow<List<GachaSticker>> {
        var flow = flowCache[packId]
        if (flow == null) {
            flow = GachaStickerFlow(dao().getStickersByPackFlow(packId))
            flowCache[packId] = flow
        }
        return flow
    }


    fun unlockedStickersFlow(): Flow<List<GachaSticker>> {
        var flow = unlockedFlow
        if (flow != null) return flow
        flow = GachaStickerFlow(dao().getUnlockedFlow())
        unlockedFlow = flow
        return flow
    }

    @Synchronized
    fun markSeen(packId: String, stickerId: String? = null) {
        // A null or empty stickerId updates look time across the whole pack; otherwise only the
        // named sticker is updated.
        if (TextUtils.isEmpty(stickerId)) {
            dao().updateLookTimeUnlocked(System.currentTimeMillis(), packId)
        } else {
            dao().updateLookTime(packId, System.currentTimeMillis(), stickerId!!)
        }
    }

    fun getShuffledStickers(): ArrayList<GachaSticker> {
        val locked = dao().getLockedStickers()
        // The seed is a fixed resource id, so the same set of locked stickers always shuffles into
        // the same order; at most four are returned.
        val shuffled = locked.shuffled(Random(R.id.unlockShuffledSeed.toLong()))
        return ArrayList(shuffled.take(4).map { GachaStickerMapper.toGachaSticker(it) })
    }

    @Synchronized
    fun nextUnlockedSticker(drawMode: Int): GachaSticker? {
        // Mode 1 always draws, and mode -1 draws only when the card pool reports availability. Any
        // other mode, or having no locked sticker, returns null.
        if (drawMode == 1 || (drawMode == -1 && RandomCardPool.isAvailable())) {
            val sticker = dao().getLockedList().randomOrNull()
            if (sticker != null) {
                return unlockSticker(GachaStickerMapper.toGachaSticker(sticker))
            }

        }
        return null
    }

    @Synchronized
    fun markSent(packId: String, stickerId: String) {
        dao().updateSendTime(packId, System.currentTimeMillis(), stickerId)
    }

    @Synchronized
    fun unlockSticker(sticker: GachaSticker): GachaSticker? {
        var result: GachaSticker? = sticker
        // An already unlocked sticker is returned unchanged with no notification. Otherwise the
        // row is re-read so the caller gets the stored unlock time, and listeners fire only if
        // that time is positive; a missing row returns null.
        if (sticker.lastUnlockTime <= 0) {
            dao().updateUnlockTime(sticker.packId, System.currentTimeMillis(), sticker.stickerId)
            val entity = dao().getSticker(sticker.packId, sticker.stickerId)
            result = if (entity != null) GachaStickerMapper.toGachaSticker(entity) else null
            if ((result?.lastUnlockTime ?: 0L) > 0L) {
                notifyUnlock(result!!)
            }
        }
        return result
    }

    private fun notifyUnlock(sticker: GachaSticker) {
        // Listeners receive no sticker argument; they are only told that an unlock happened.
        GlobalScope.launch(Dispatchers.Main) {
            for (listener in listeners) {
                listener.onResult()
            }
        }
    }
}
