/*
 * Keeps the home header in step with four flows, each collected in its own coroutine on the given
 * scope: unlocked stickers drive the achievements badge, packs fill both adapters and fire a
 * one-time first-load callback, the cooldown drives the countdown texts, and the power level
 * drives icons, buttons and ad preloading. Each collector reads fragment.mainBinding per emission
 * and returns early when it is null. The power collector runs its ad preload before that check.
 * The badge logic shares the last_unlock_time and last_achievement_read_time flags with
 * HomeClickListener.
 */
package app.main

import ad.manager.AdManager
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.remoteconfig.AppRemoteConfig
import app.power.PowerManager
import app.remoteconfig.ConfigReader
import app.flags.FeatureFlags
import app.util.AdPlacementUtil
import com.calrolin.gacha.GachaManagerImpl
import com.calrolin.gacha.GachaPack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Starts, in [scope], the collectors that keep the home header up to date: the achievements badge,
 * the packs, the energy countdown and the energy count.
 */
class HomeDataCollector(private val scope: CoroutineScope, val fragment: MainFragment) {
    /**
     * Each call launches four new coroutines in scope.
     */
    fun start() {
        // 1. Unlock state (this handles Badging)
        scope.launch {
            GachaManagerImpl.unlockedStickersFlow().collectLatest { stickers ->
                val binding = fragment.mainBinding ?: return@collectLatest

                // Only the first sticker is treated as the latest; an empty list changes nothing,
                // not even the stored time.
                val latestSticker = stickers.firstOrNull() ?: return@collectLatest
                val latestUnlockTime = latestSticker.lastUnlockTime

                val cached = FeatureFlags.getInstance().getLong("last_unlock_time")
                // With no stored time (0) the first emission only records the time, so no badge on
                // first run. Example: cached 1000, latest 2000, read 1000 shows the badge; after a
                // click sets read to 2000, the same value no longer does.
                val isNewUnlock = cached > 0 && latestUnlockTime > cached
                val lastReadTime = FeatureFlags.getInstance().getLong("last_achievement_read_time")

                // A zero time is never stored, so it cannot reset the cached value.
                if (latestUnlockTime > 0) {
                    FeatureFlags.getInstance().put("last_unlock_time", latestUnlockTime)
                }

                if (isNewUnlock && latestUnlockTime > lastReadTime) {
                    binding.achievementsBadge.visibility = View.VISIBLE
                }
            }
        }
        
        // 2. Stickers - Header
        scope.launch {
            GachaManagerImpl.packFlow.collectLatest { packs ->
                val binding = fragment.mainBinding ?: return@collectLatest
                // The header pack (the history page) comes first: page 0 is "history" everywhere.
                fragment.packAdapter.submitList(listOf(GachaPack("header", emptyList())) + packs)
                binding.headerLoadingContainer.visibility = View.GONE

                // Submit to Pager Adapter if it exists
                fragment.pagerAdapter?.let {
                    val allList = (listOf(GachaPack("header", emptyList())) + packs)
                    it.packs.clear()
                    it.packs.addAll(allList)
                    // A full refresh is needed because the pager list was changed in place.
                    it.notifyDataSetChanged()
                }

                // The flag lives in savedStateHandle, so onFirstDataLoaded runs once per saved
                // state, not on every pack emission.
                if (!fragment.viewModel.firstTimeDataLoaded.value) {
                    fragment.viewModel.savedStateHandle["firstTimeDataLoaded"] = true
                    // Posted so the callback runs later on the main thread, after this block has
                    // submitted the lists.
                    binding.rootLayout.post {
                        fragment.onFirstDataLoaded(binding)
                    }
                }
            }
        }

        // 3. Power cooldown
        scope.launch {
            PowerManager.cooldown.collectLatest { timeLeft ->
                val binding = fragment.mainBinding ?: return@collectLatest
                val timePowerContainer = binding.timePowerContainer
                val powerTimeText = binding.leftTimeTv
                // Zero or negative time hides both the countdown text and its container.
                if (timeLeft <= 0) {
                    powerTimeText.visibility = View.INVISIBLE
                    timePowerContainer.visibility = View.GONE
                } else {
                    powerTimeText.visibility = View.VISIBLE
                    powerTimeText.text = MainFragment.formatTime(fragment, timeLeft) + "  \u26a1 +1"
                    timePowerContainer.visibility = View.VISIBLE
                    binding.timeLeftText.text = MainFragment.formatTime(fragment, timeLeft)
                }
            }
        }
        // 4. Power state
        scope.launch {
            PowerManager.power.collectLatest { currentPower ->
                when (currentPower) {
                    0 -> {
                        // At power 0 an ad is preloaded only if none is cached; at power 2
                        // preloadAll is called on every emission.
                        if (AdManager.instance.getCachedAd(AdPlacementUtil.getAdInfo("gcr1"), false) == null) {
                            AdManager.instance.preloadAll(AdPlacementUtil.getAdInfo("gcr1"))
                        }
                    }
                    2 -> {
                        AdManager.instance?.preloadAll(AdPlacementUtil.getAdInfo("gcr1"))
                    }
                }
                val binding = fragment.mainBinding ?: return@collectLatest
                Log.d("PowerManager", "getPowerFlow: $currentPower")
                val powerLabel: TextView = binding.powerLabel
                val rewardContainer: View = binding.rewardContainer
                val getButton: View = binding.getButton
                val noAdNoPowerButton: View = binding.noAdNoPowerButton
                val powerIcons: ViewGroup = binding.powerContainer
                val powerView = binding.powerWidget

                // Update Power Icons visibility/activation
                val count = powerIcons.childCount
                for (i in 0 until count) {
                    // Icons fill from the last child back. Example: 5 icons, power 2 activates
                    // children 3 and 4, where count - i is 2 and 1.
                    powerIcons.getChildAt(i).isActivated = (count - i) <= currentPower
                }

                // Handle power notification
                if (currentPower == PowerManager.MAX_POWER && fragment.lastPower != PowerManager.MAX_POWER && fragment.lastPower != -1) {
                    // Only alert on transition
                    MainFragment.notifyPowerFull(fragment)
                }
                // A lastPower of -1 skips the alert, so a first value of 5 does not notify.
                fragment.lastPower = currentPower
                
                getButton.visibility = if (currentPower > 0) View.VISIBLE else View.GONE
                val lastRewardTime = FeatureFlags.getInstance().getLong("gcr1_reward_last_time")
                val elapsed = System.currentTimeMillis() - lastRewardTime
                val adConfig = AppRemoteConfig.getInstance()
                // 30000 ms stays in effect when reading gacha_reward_duration throws.
                var rewardDuration = 1000L * 30
                try {
                    rewardDuration = ConfigReader.getLong(adConfig.remoteConfig, "gacha_reward_duration")
                } catch (ignore: Exception) {
                }

                // A last time of 0 means no reward yet, so there is no cooldown. Example: a reward
                // 10000 ms ago with a 30000 ms duration is still cooling down.
                val inRewardCooldown = lastRewardTime != 0L && elapsed < rewardDuration

                // At power 0 exactly one of the reward container and the no-ad button shows; above
                // 0 both are hidden and the get button shows instead.
                val showReward = currentPower == 0 && !inRewardCooldown
                rewardContainer.visibility = if (showReward) View.VISIBLE else View.GONE
                val showNoAdNoPower = currentPower == 0 && inRewardCooldown
                noAdNoPowerButton.visibility = if (showNoAdNoPower) View.VISIBLE else View.GONE

                powerView.setPower(currentPower)
                powerLabel.text = "\u26a1\ufe0f+1"
            }
        }
    }
}
