/*
 * Builds the settings screen by inflating its layout, checking that each required child view
 * exists, and storing the found views in a binding that lives only while the view does. After
 * inflation, onViewCreated reads the app's version name into the version row and attaches a click
 * listener to each row and to the back icon, each listener created with a mode number. A missing
 * required view stops creation with an exception naming that view's resource.
 */
package app.settings

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.exit.DialogClickListener
import app.exit.MenuClickListener
import app.exit.VersionClickListener
import app.util.AdPlacementUtil
import app.viewbinding.SettingsBinding
import ui.SharedClickListener
import com.taltero.singleapp.base.main.setting.SettingPageItemView
import com.taltero.singleapp.samoyed.R

class SettingsFragment: Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so code that runs at other times must
     * check it for null.
     */
    @JvmField
    var binding: SettingsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.fragment_setting_page, container, false)
        // id always holds the view being looked up, so the final exception names the first missing
        // child; for example, if back_btn is found but feedback is not, id is R.id.feedback when
        // the throw runs.
        var id = R.id.back_btn
        val backButton = ViewBindings.findChildViewById<ImageView>(view, R.id.back_btn)
        if (backButton != null) {
            id = R.id.feedback
            val feedback = ViewBindings.findChildViewById<SettingPageItemView>(view, R.id.feedback)
            if (feedback != null) {
                id = R.id.ll_title_bar
                // The title bar must be present, but it is not passed into the binding.
                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_title_bar) != null) {
                    id = R.id.privacy
                    val privacy = ViewBindings.findChildViewById<SettingPageItemView>(view, R.id.privacy)
                    if (privacy != null) {
                        id = R.id.rate
                        val rate = ViewBindings.findChildViewById<SettingPageItemView>(view, R.id.rate)
                        if (rate != null) {
                            id = R.id.share
                            val share = ViewBindings.findChildViewById<SettingPageItemView>(view, R.id.share)
                            if (share != null) {
                                id = R.id.tos
                                val tos = ViewBindings.findChildViewById<SettingPageItemView>(view, R.id.tos)
                                if (tos != null) {
                                    id = R.id.version
                                    val version = ViewBindings.findChildViewById<SettingPageItemView>(view, R.id.version)
                                    if (version != null) {
                                        // The cast requires the layout's root to be a
                                        // ConstraintLayout; any other root type throws
                                        // ClassCastException.
                                        val layout = view as ConstraintLayout
                                        binding = SettingsBinding(layout, backButton, feedback, privacy, rate, share, tos, version)
                                        return layout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references when the view is destroyed, since the fragment object can live
        // on without its view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {

            // The !! throws if the fragment has no context.
            val context = getContext()!!
            val packageManager: PackageManager = context.packageManager
            val packageName = context.packageName

            var version = "unknown"
            try {
                // If the package lookup fails, the row keeps showing "unknown" instead of a
                // version name.
                val info = packageManager.getPackageInfo(packageName, 0)
                version = info.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                // Ignore; the version stays "unknown".
            }
            it.settingItemSix.setRightText(version)

            it.settingItemSix.setOnClickListener(VersionClickListener(1))

            // Mode 0 makes SettingClickListener finish the hosting activity.
            it.icon.setOnClickListener(SettingClickListener(this, 0))

            it.settingItemThree.setOnClickListener(MenuClickListener(this, 4))

            it.settingItemOne.setOnClickListener(DialogClickListener(this, 10))

            it.settingItemTwo.setOnClickListener(SharedClickListener(this, 14))

            it.settingItemFour.setOnClickListener(ui.DialogClickListener(this, 9))

            // Mode 1 sends SettingClickListener down its event-and-web-page branch.
            it.settingItemFive.setOnClickListener(SettingClickListener(this, 1))
        }
        // The open event is logged even when binding is null and no listeners were attached.
        AdPlacementUtil.logEvent("Settings", "Open")
    }
}
