/*
 * Keeps typed references to a FrameLayout root and three FrameLayout slots, passed in by the
 * caller.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameQuadBinding implements ViewBinding {
  /** The root view of this binding. */
  @NonNull public final FrameLayout rootFrame;

  /** A frame widget. */
  @NonNull public final FrameLayout frameOne;

  /** A frame widget. */
  @NonNull public final FrameLayout frameTwo;

  /** A frame widget. */
  @NonNull public final FrameLayout frameThree;

  /**
   * Every parameter, root included, is a FrameLayout, so any reordering compiles and binds the
   * names to other views.
   */
  public FrameQuadBinding(
      @NonNull FrameLayout rootFrame,
      @NonNull FrameLayout frameOne,
      @NonNull FrameLayout frameTwo,
      @NonNull FrameLayout frameThree) {
    this.rootFrame = rootFrame;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.frameThree = frameThree;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootFrame;
  }
}
