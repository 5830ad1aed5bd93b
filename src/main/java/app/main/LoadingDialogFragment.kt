/*
 * Full-screen loading dialog built from dialog_main_load_reward, with a Lottie animation and a
 * close icon. The owner sets onDismissCallback to learn when the dialog goes away, however it is
 * dismissed.
 */
package app.main

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import com.taltero.singleapp.samoyed.R
import com.airbnb.lottie.LottieAnimationView
import app.viewbinding.IconLayoutBinding
import ui.SharedClickListener

class LoadingDialogFragment : DialogFragment() {

    /**
     * Inflated on first access in onCreateView. A missing close or loading view throws
     * NullPointerException naming the ID. The loading view is only checked and is not kept in the
     * binding.
     */
    private val binding: IconLayoutBinding by lazy {
        val root = LayoutInflater.from(context).inflate(
            R.layout.dialog_main_load_reward,
            null, false
        )
        val iconView = ViewBindings.findChildViewById<ImageView>(
            root, R.id.close
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(R.id.close)
            )
        )
        ViewBindings.findChildViewById<LottieAnimationView>(
            root, R.id.loading
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(R.id.loading)
            )
        )
        IconLayoutBinding(root as LinearLayout, iconView)
    }

    /**
     * This is a plain field, so it is null again if the system recreates the fragment. Set it
     * before the dialog can be dismissed.
     */
    var onDismissCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Fullscreen_DialogFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.rootLayout
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the fragment's own dismiss handling, once for each dismissal.
        onDismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.icon.setOnClickListener(
            SharedClickListener(this, 7)
        )
    }
}
