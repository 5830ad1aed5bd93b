package app.viewbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Root ConstraintLayout with a card, an animation view, a plain View divider and two ImageViews.
 */
public final class AnimCardBinding implements ViewBinding {
  /** The root view of this binding. */
  @NonNull public final ConstraintLayout rootLayout;

  /** A card view widget. */
  @NonNull public final CardView cardView;

  /** An animation view widget. */
  @NonNull public final LottieAnimationView animation;

  /** A view widget. */
  @NonNull public final View divider;

  /** An image view widget. */
  @NonNull public final ImageView iconOne;

  /** An image view widget. */
  @NonNull public final ImageView iconTwo;

  /**
   * iconOne and iconTwo share a type, and divider accepts any View, so misordered arguments still
   * compile.
   */
  public AnimCardBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull CardView cardView,
      @NonNull LottieAnimationView animation,
      @NonNull View divider,
      @NonNull ImageView iconOne,
      @NonNull ImageView iconTwo) {
    this.rootLayout = rootLayout;
    this.cardView = cardView;
    this.animation = animation;
    this.divider = divider;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
  }

  /**
   * Returns rootLayout.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
