/*
 * Keeps typed references to a FrameLayout root, an inner LinearLayout and four FrameLayout slots.
 * There is no inflate or bind here, so the caller must find each view and pass it in.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameGridBinding implements ViewBinding {
  /** The root view of this binding. */
  @NonNull public final FrameLayout rootFrame;

  /** A linear layout widget. */
  @NonNull public final LinearLayout contentLayout;

  /** A frame widget. */
  @NonNull public final FrameLayout frameOne;

  /** A frame widget. */
  @NonNull public final FrameLayout frameTwo;

  /** A frame widget. */
  @NonNull public final FrameLayout frameThree;

  /** A frame widget. */
  @NonNull public final FrameLayout frameFour;

  /**
   * All four slot parameters are FrameLayout, so a different order compiles but gives each name
   * another view; keep frameOne through frameFour in layout order.
   */
  public FrameGridBinding(
      @NonNull FrameLayout rootFrame,
      @NonNull LinearLayout contentLayout,
      @NonNull FrameLayout frameOne,
      @NonNull FrameLayout frameTwo,
      @NonNull FrameLayout frameThree,
      @NonNull FrameLayout frameFour) {
    this.rootFrame = rootFrame;
    this.contentLayout = contentLayout;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.frameThree = frameThree;
    this.frameFour = frameFour;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootFrame;
  }
}
