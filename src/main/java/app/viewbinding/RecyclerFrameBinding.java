/*
 * Wraps a FrameLayout that holds a RecyclerView. bind takes a view that is already inflated, so it
 * neither inflates nor attaches anything.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taltero.singleapp.samoyed.R;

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

  /** A pack page (fragment_gacha_sticker). */
  @NonNull
  public static RecyclerFrameBinding bind(@NonNull View view) {
    // view must be a FrameLayout, or the cast throws ClassCastException; content_rv is looked up
    // only in view's subtree and must be a RecyclerView.
    return new RecyclerFrameBinding((FrameLayout) view, view.findViewById(R.id.content_rv));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootFrame;
  }
}
