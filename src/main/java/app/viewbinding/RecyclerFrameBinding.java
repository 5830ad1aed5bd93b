package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Pairs a root FrameLayout with one RecyclerView, both fixed after construction.
 */
public final class RecyclerFrameBinding implements ViewBinding {
  /** The root view of this binding. */
  @NonNull public final FrameLayout rootFrame;

  /** A recycler view widget. */
  @NonNull public final RecyclerView recyclerView;

  public RecyclerFrameBinding(
      @NonNull FrameLayout rootFrame, @NonNull RecyclerView recyclerView) {
    this.rootFrame = rootFrame;
    this.recyclerView = recyclerView;
  }

  /**
   * Returns rootFrame.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootFrame;
  }
}
