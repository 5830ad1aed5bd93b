/*
 * Pairs a LinearLayout root with one ImageView; the caller supplies both, and getRoot returns the
 * root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IconLayoutBinding implements ViewBinding {
  /** The root view of this binding. */
  @NonNull public final LinearLayout rootLayout;

  /** An image view widget. */
  @NonNull public final ImageView icon;

  public IconLayoutBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView icon) {
    this.rootLayout = rootLayout;
    this.icon = icon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
