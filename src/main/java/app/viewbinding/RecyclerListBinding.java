/*
 * Keeps typed references to a FrameLayout root, a title TextView, a RecyclerView and a count
 * TextView, all passed in by the caller.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding implements ViewBinding {
  /** The root view of this binding. */
  @NonNull public final FrameLayout rootFrame;

  /** A text view widget. */
  @NonNull public final TextView titleText;

  /** A recycler view widget. */
  @NonNull public final RecyclerView recyclerView;

  /** A text view widget. */
  @NonNull public final TextView countText;

  /**
   * titleText and countText share a type, so swapping them compiles and shows each text in the
   * other's view.
   */
  public RecyclerListBinding(
      @NonNull FrameLayout rootFrame,
      @NonNull TextView titleText,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView countText) {
    this.rootFrame = rootFrame;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.countText = countText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootFrame;
  }
}
