/*
 * Starts two coroutines in the given scope that keep a gacha preview sheet in step with live data.
 * The first picks a sticker flow from the sheet's source flags, collects it, pushes each list into
 * the pager adapter and moves the pager to the sheet's current sticker. The second collects
 * PowerManager.power and switches the get, reward and no-ad buttons from the power value and the
 * time since the last reward. Both write only while sheet.pagerAdapter or sheet.binding is
 * non-null, so emissions that arrive while these are null change nothing.
 */
package app.gacha.preview

import android.view.View
import com.calrolin.gacha.GachaManagerImpl
import com.calrolin.gacha.GachaSticker
import app.remoteconfig.ConfigReader
import gacha.db.GachaStickerFlow
import app.flags.FeatureFlags
import app.power.PowerManager
import app.remoteconfig.AppRemoteConfig
import analytics.AnalyticsUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class InitDataSuspendLambda(
    val sheet: GachaPreviewBottomSheet
) {
    operator fun invoke(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            // fromHistory is checked before fromAchieve, so when both are set the history flow
            // wins. If neither is set, the flow for the current sticker's pack is used.
            val flow = if (sheet.fromHistory) {
                // The history flow is cached in GachaManagerImpl.sentStickersFlow. It is built
                // from the dao only when that field is null, and later invocations reuse the
                // cached flow.
                GachaManagerImpl
                    .sentStickersFlow ?: run {
                    val newFlow =
                        GachaStickerFlow(
                            GachaManagerImpl
                                .dao()
                                .getSentUnlockedFlow()
                        )
                    GachaManagerImpl
                        .sentStickersFlow = newFlow
                    newFlow
                }
            } else if (sheet.fromAchieve) {
                GachaManagerImpl.unlockedStickersFlow()
            } else {
                GachaManagerImpl
                    .flowForPack(
                        sheet.gachaSticker.packId
                    )
            }
            AnalyticsUtil.collectWith(
                flow
            ) { list: List<GachaSticker> ->
                var stickers =
                    if (!sheet.fromAchieve) {
                        // Outside achievement mode only the first 12 stickers are kept, so a list
                        // of 20 yields 12 pages. Achievement mode keeps the full list.
                        list.take(
                            12
                        )
                    } else {
                        list
                    }
                sheet.pagerAdapter?.let { adapter ->
                    adapter.items = stickers
                    adapter.notifyDataSetChanged()
                }
                sheet.binding?.let { binding ->
                    val index =
                        stickers.indexOfFirst {
                            // A match needs both stickerId and packId to equal those of the
                            // sheet's current sticker.
                            it.stickerId ==
                                    sheet
                                        .gachaSticker
                                        .stickerId &&
                                    it.packId ==
                                    sheet
                                        .gachaSticker
                                        .packId
                        }
                    // If the current sticker is not in the possibly truncated list, index is -1
                    // and the pager stays where it is. On a match, the sheet's sticker is replaced
                    // with the emitted instance and the pager jumps there without animation.
                    if (index >= 0) {
                        sheet.gachaSticker = stickers[index]
                        binding.viewPager.setCurrentItem(
                            index,
                            false
                        )
                    }
                }
            }
        }
        // This runs as a separate coroutine, so button visibility follows every power emission
        // independently of sticker list updates.
        coroutineScope.launch {
            AnalyticsUtil.collectWith(
                PowerManager.power
            ) { power: Int ->
                sheet.binding?.let { binding ->
                    binding.getButton
                        .visibility =
                        if (power > 0) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    // A stored value of 0 makes isInRewardPeriod false, whatever the configured
                    // duration.
                    val lastRewardTime =
                        FeatureFlags
                            .getInstance()
                            .getLong(
                                "gcr1_reward_last_time"
                            )
                    val currentTimeMillis =
                        System.currentTimeMillis()
                    val adConfig =
                        AppRemoteConfig.getInstance()
                    // Defaults to 30000 ms. If reading the remote value throws, the exception is
                    // swallowed and the default stays.
                    var rewardDuration =
                        30000L
                    try {
                        rewardDuration =
                            ConfigReader.getLong(
                                adConfig.remoteConfig,
                                "gacha_reward_duration"
                            )
                    } catch (
                        e: Exception
                    ) {
                    }
                    // 距上次领取奖励未超过配置时长时视为处于奖励期
                    val isInRewardPeriod =
                        lastRewardTime != 0L &&
                                (
                                        currentTimeMillis -
                                                lastRewardTime
                                        ) < rewardDuration
                    // With power 0, a last reward at 100000 and now at 120000, the 20000 ms gap is
                    // under a 30000 ms duration. The reward button hides and noAdNoPowerButton
                    // shows. At 140000 the gap of 40000 swaps them. Power above 0 hides both and
                    // shows getButton.
                    binding.rewardButton
                        .visibility =
                        if (power == 0 &&
                            !isInRewardPeriod
                        ) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    binding.noAdNoPowerButton
                        .visibility =
                        if (power == 0 &&
                            isInRewardPeriod
                        ) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                }
            }
        }
    }
}
