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
 * Thirteen references: six FrameLayouts, three TextViews, a RecyclerView, a CardView, a plain View
 * divider and an ImageView.
 */
public final class DetailBinding implements ViewBinding {
  /** The root view of this binding. */
  @NonNull public final FrameLayout rootFrame;

  /** A frame widget. */
  @NonNull public final FrameLayout frameOne;

  /** A frame widget. */
  @NonNull public final FrameLayout frameTwo;

  /** A frame widget. */
  @NonNull public final FrameLayout frameThree;

  /** A text view widget. */
  @NonNull public final TextView titleOne;

  /** A frame widget. */
  @NonNull public final FrameLayout frameFour;

  /** A recycler view widget. */
  @NonNull public final RecyclerView recyclerView;

  /** A text view widget. */
  @NonNull public final TextView titleTwo;

  /** A view widget. */
  @NonNull public final View divider;

  /** A card view widget. */
  @NonNull public final CardView cardView;

  /** A text view widget. */
  @NonNull public final TextView titleThree;

  /** A frame widget. */
  @NonNull public final FrameLayout frameFive;

  /** An image view widget. */
  @NonNull public final ImageView icon;

  /**
   * divider is typed as plain View, so any other argument would also compile in that slot; the
   * three TextViews and the FrameLayouts can likewise swap within their type unnoticed.
   */
  public DetailBinding(
      @NonNull FrameLayout rootFrame,
      @NonNull FrameLayout frameOne,
      @NonNull FrameLayout frameTwo,
      @NonNull FrameLayout frameThree,
      @NonNull TextView titleOne,
      @NonNull FrameLayout frameFour,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView titleTwo,
      @NonNull View divider,
      @NonNull CardView cardView,
      @NonNull TextView titleThree,
      @NonNull FrameLayout frameFive,
      @NonNull ImageView icon) {
    this.rootFrame = rootFrame;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.frameThree = frameThree;
    this.titleOne = titleOne;
    this.frameFour = frameFour;
    this.recyclerView = recyclerView;
    this.titleTwo = titleTwo;
    this.divider = divider;
    this.cardView = cardView;
    this.titleThree = titleThree;
    this.frameFive = frameFive;
    this.icon = icon;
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
