/*
 * Handles clicks on a gacha preview sheet's try button according to the type passed in. Type 0
 * logs an event and dismisses the sheet. It then either notifies the sheet's listener when
 * PowerManager.hasPower() is true or shows a short toast with R.string.no_enough_lighting. Any
 * other type calls sheet.send().
 */
package app.gacha.preview

import android.view.View
import android.widget.Toast
import app.AppContext
import com.taltero.singleapp.samoyed.R
import app.power.PowerManager
import app.util.ToastUtil
import analytics.AnalyticsUtil

class GachaPreviewTryClickListener(
    val sheet: GachaPreviewBottomSheet,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                AnalyticsUtil.logEvent(
                    "SPreview_Try2Gacha_Click"
                )
                if (PowerManager.hasPower()) {
                    // The sheet is dismissed on both branches before the listener call or the
                    // toast, so it closes whatever the power result.
                    sheet.dismissAllowingStateLoss()
                    sheet.listener?.onPreviewClosed()
                } else {
                    sheet.dismissAllowingStateLoss()
                    ToastUtil.show(
                        AppContext.appContext,
                        Toast.LENGTH_SHORT,
                        AppContext.appContext.getString(R.string.no_enough_lighting)
                    )
                }
            }
            else -> {
                sheet.send()
            }
        }
    }
}
