package dialog

import ads.render.AdDisplayHelper
import android.content.DialogInterface
import exit.ExitDialog
import app.exit.QuitAdController

/**
 * 对话框消失监听器类，实现了OnDismissListener接口
 * 用于在对话框消失时执行相应的处理
 *
 * @param target 目标对象，具体类型取决于type参数
 * @param type 监听器类型标识，用于区分不同场景下的处理逻辑
 */
class DismissListener(
    val target: Any,
    val type: Int
) : DialogInterface.OnDismissListener {

    /**
     * 对话框消失时的回调方法
     * 根据type类型执行不同的逻辑
     *
     * @param dialog 被消失的对话框
     */
    override fun onDismiss(dialog: DialogInterface?) {
        when (type) {
            // Target must be a DismissListenerList here; a mismatched type throws
            // ClassCastException.
            0 -> {
                // 类型0：把消失事件转发给DismissListenerList中登记的监听器
                val listeners = target as DismissListenerList
                // 遍历所有监听器并通知消失事件，忽略监听器抛出的异常
                listeners.dismissListeners.forEach { listener ->
                    try {
                        // A throwing listener is skipped so the rest are still notified; only
                        // Exception is caught, Errors still propagate.
                        listener.onDismiss(dialog)
                    } catch (e: Exception) {
                    }
                }
            }
            // Any type other than 0 or 1, including negatives, is treated as a QuitAdController.
            1 -> {
                // 类型1：销毁ExitDialog中的广告视图
                AdDisplayHelper.destroy((target as ExitDialog).ad)
            }
            else -> {
                // 默认情况：释放QuitAdController中的dialog引用
                (target as QuitAdController).quitDialog = null
            }
        }
    }

}
