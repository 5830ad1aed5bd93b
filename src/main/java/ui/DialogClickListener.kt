/*
 * Serves as one click handler for many screens: kind picks a branch that casts target to the
 * expected type and then clears input, dismisses a dialog, finishes an activity, runs a confirm
 * callback, starts the rating flow, or shares the app. Kinds 0 to 9 are matched explicitly and
 * every other value falls to the StickerUnlockFragment branch, so an unknown kind still casts
 * target and may throw ClassCastException.
 */
package ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import app.remoteconfig.AppRemoteConfig
import app.exit.MainAdDialog
import app.exit.MainQuitNativeAdDialog
import app.main.GetRewardDialog
import app.rate.RateDialog
import app.settings.SettingsFragment
import app.sticker.unlock.StickerUnlockFragment
import app.launcher.BrowserLauncher
import com.taltero.singleapp.base.main.feedback.FeedbackEditActivity
import com.taltero.singleapp.base.main.guide.GuideMainView
import com.taltero.singleapp.base.main.guide.GuideUnlockSuccessView
import com.taltero.singleapp.samoyed.R
import app.remoteconfig.ConfigReader
import logging.Logger
import app.flags.FeatureFlags
import app.util.Actions
import app.util.AdPlacementUtil
import analytics.Analytics
import java.util.Locale

/** Click listener shared by several dialogs and screens; [kind] selects the action. */
class DialogClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val dialog = target as ShareLinkDialog
                // With no input field there is nothing to clear, so updateState is skipped too.
                val input: EditText = dialog.shortenLinkInput ?: return
                input.text?.clear()
                // Called after clearing so the dialog's state reflects the empty field.
                dialog.updateState()
            }

            1 -> {
                Actions.none(target)
            }

            2 -> {
                val dialog = target as MainAdDialog
                dialog.dismiss()
            }

            3 -> {
                val dialog = target as MainQuitNativeAdDialog
                // onClose runs after dismiss, and only if it is set.
                dialog.dismiss()
                dialog.onClose?.invoke()
            }

            4 -> {
                val dialog = target as GetRewardDialog
                AdPlacementUtil.logEvent("GetEnergy", "Dlg", "Close", "Click")
                dialog.dismissAllowingStateLoss()
            }

            5 -> {
                (target as FeedbackEditActivity).finish()
            }

            6 -> {
                val guide = target as GuideMainView
                // A missing callback makes the click do nothing.
                val onConfirm: Function0<Unit> = guide.onConfirm ?: return
                onConfirm.invoke()
            }

            7 -> {
                val guide = target as GuideUnlockSuccessView
                val onConfirm: Function0<Unit> = guide.onConfirm ?: return
                onConfirm.invoke()
            }

            8 -> {
                val rateDialog = target as RateDialog
                val rateListener = rateDialog.listener
                // Without a listener no event is logged and no store or feedback screen opens, but
                // the dialog is still dismissed below.
                if (rateListener != null) {
                    val isGpInstalled = rateDialog.rateOnGp
                    val context: Context = rateListener.context
                    Analytics.event(context, "Rate", "OK")
                    // 7L * 24 * 60 * 60 * 1000 is 604800000, the milliseconds in seven days; the L
                    // keeps the product in Long arithmetic.
                    FeatureFlags.getInstance().put(true, "app_rated", 7L * 24 * 60 * 60 * 1000)
                    // When rateOnGp is false, the user goes to in-app feedback instead of the
                    // store.
                    if (!isGpInstalled) {
                        Analytics.event(context, "Rate", "OK", "WA")
                        val intent = Intent(context, FeedbackEditActivity::class.java)
                        context.startActivity(intent)
                    } else {
                        Analytics.event(context, "Rate", "OK", "GP")
                        val pkg = context.packageName
                        val gpUrl = "market://details?id=%s".format(Locale.US, pkg)
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(gpUrl))
                            // Pinning the package targets the Play Store app; if no activity
                            // resolves, startActivity throws and the catch falls back to the web
                            // page.
                            intent.setPackage("com.android.vending")
                            // NEW_TASK lets startActivity work when the context is not an
                            // Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                        } catch (e: Exception) {
                            Logger.error("GPUrlHelper", e)
                            // Fall back to the web store page when the Play Store app cannot be opened
                            try {
                                val webUrl =
                                    "https://play.google.com/store/apps/details?id=%s".format(Locale.US, pkg)
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(webUrl))
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                // Any failure of the fallback is swallowed, so the dialog is still
                                // dismissed.
                                BrowserLauncher.openBrowser(context, intent, BrowserLauncher.browserPackages)
                            } catch (ignore: Exception) {
                            }
                        }
                    }
                }
                // Runs on every path through this branch, including when the listener is null.
                rateDialog.dismiss()
            }

            9 -> {
                val fragment = target as SettingsFragment
                AdPlacementUtil.logEvent("Settings", "Share", "Click")
                val adConfig = AppRemoteConfig.getInstance()
                var shareLink: String?
                try {
                    // An empty remote value and any exception while reading both fall back to the
                    // same default link.
                    shareLink = ConfigReader.getString(adConfig.remoteConfig, "share_link")
                    if (TextUtils.isEmpty(shareLink)) {
                        shareLink = "https://app-share.example"
                    }
                } catch (e: Exception) {
                    shareLink = "https://app-share.example"
                }
                val shareMsg = fragment.getString(R.string.share_app_text)
                val shareIntent = Intent()
                shareIntent.setAction(Intent.ACTION_SEND)
                // The message and link are separated by CRLF line breaks around a fixed character
                // sequence.
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMsg + "\r\n\uD83D\uDC49\r\n" + shareLink)
                shareIntent.setType("text/plain")
                // A null chooser title uses the system default.
                fragment.startActivity(Intent.createChooser(shareIntent, null))
            }

            else -> {
                // Fallback for every kind other than 0 to 9.
                val fragment = target as StickerUnlockFragment
                AdPlacementUtil.logEvent("UnlockSticker", "Back", "Click")
                fragment.requireActivity().finish()
            }
        }
    }
}
