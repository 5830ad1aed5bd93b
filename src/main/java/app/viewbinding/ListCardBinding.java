package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Six references with a FrameLayout root; iconOne and iconTwo share a type.
 */
public final class ListCardBinding implements ViewBinding {
  /** The root view of this binding. */
  @NonNull public final FrameLayout rootFrame;

  /** An image view widget. */
  @NonNull public final ImageView iconOne;

  /** An image view widget. */
  @NonNull public final ImageView iconTwo;

  /** A recycler view widget. */
  @NonNull public final RecyclerView recyclerView;

  /** A card view widget. */
  @NonNull public final CardView cardView;

  /** A text view widget. */
  @NonNull public final TextView titleText;

  /**
   * Swapping iconOne and iconTwo compiles and silently exchanges which view each name refers to.
   */
  public ListCardBinding(
      @NonNull FrameLayout rootFrame,
      @NonNull ImageView iconOne,
      @NonNull ImageView iconTwo,
      @NonNull RecyclerView recyclerView,
      @NonNull CardView cardView,
      @NonNull TextView titleText) {
    this.rootFrame = rootFrame;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.recyclerView = recyclerView;
    this.cardView = cardView;
    this.titleText = titleText;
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
