/*
 * Full-screen reward dialog built from dialog_main_get_reward. A lazily built binding supplies the
 * root view. Once the view exists, the close icon and the card each get a click listener that
 * receives this fragment and an integer code, and a show event is logged.
 */
package app.main

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import com.taltero.singleapp.samoyed.R
import app.util.AdPlacementUtil
import app.exit.DialogClickListener
import app.viewbinding.CardIconBinding

class GetRewardDialog : DialogFragment() {

    /**
     * Built on first access, which happens in onCreateView, so context is already attached by
     * then. Each required child is checked, and a missing one throws NullPointerException naming
     * its resource ID. The title view is only checked and is not kept in the binding.
     */
    private val binding: CardIconBinding by lazy {
        val root = LayoutInflater.from(context).inflate(
            R.layout.dialog_main_get_reward,
            null, false
        )
        val iconView = ViewBindings.findChildViewById<ImageView>(
            root, R.id.close
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(R.id.close)
            )
        )
        val cardView = ViewBindings.findChildViewById<CardView>(
            root, R.id.ok
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(R.id.ok)
            )
        )
        ViewBindings.findChildViewById<TextView>(
            root, R.id.title
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(R.id.title)
            )
        )
        CardIconBinding(root as LinearLayout, iconView, cardView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run in onCreate, before the dialog is created, or the title-less full-screen
        // style does not apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Fullscreen_DialogFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Because the binding is lazy, every call on this fragment instance returns the same root
        // view instance.
        return binding.rootLayout
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.icon.setOnClickListener(
            ui.DialogClickListener(this, 4)
        )
        binding.card.setOnClickListener(
            DialogClickListener(this, 3)
        )
        AdPlacementUtil.logEvent("GetEnergy", "Dlg", "Show")
    }
}
