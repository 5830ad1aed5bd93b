/*
 * Holds a cross-promotion cell's root and its preview image, found once by bind, so the cell's
 * image can be set without another lookup.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.taltero.singleapp.samoyed.R;

/** A cross-promotion cell after the stickers of a pack page (item_ins_you_to). */
public final class ItemInsYouToBinding implements ViewBinding {
  @NonNull public final View rootView;
  @NonNull public final ImageView preview;

  public ItemInsYouToBinding(@NonNull View rootView, @NonNull ImageView preview) {
    this.rootView = rootView;
    this.preview = preview;
  }

  @NonNull
  public static ItemInsYouToBinding bind(@NonNull View view) {
    // bind neither inflates nor checks anything; the preview id must exist under view and must be
    // an ImageView.
    return new ItemInsYouToBinding(view, view.findViewById(R.id.preview));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
