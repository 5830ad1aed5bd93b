package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Root is a ConstraintLayout; frame and icon are separate references.
 */
public final class FrameIconBinding implements ViewBinding {
  /** The root view of this binding. */
  @NonNull public final ConstraintLayout rootLayout;

  /** A frame widget. */
  @NonNull public final FrameLayout frame;

  /** An image view widget. */
  @NonNull public final ImageView icon;

  /**
   * Stores the three references as given; there is no null check despite the annotations.
   */
  public FrameIconBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout frame,
      @NonNull ImageView icon) {
    this.rootLayout = rootLayout;
    this.frame = frame;
    this.icon = icon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
