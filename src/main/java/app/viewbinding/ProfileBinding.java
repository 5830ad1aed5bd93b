package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Ten references: a root ConstraintLayout, three frames, two ImageViews, two card views and two
 * TextViews.
 */
public final class ProfileBinding implements ViewBinding {
  /** The root view of this binding. */
  @NonNull public final ConstraintLayout rootLayout;

  /** A frame widget. */
  @NonNull public final FrameLayout frameOne;

  /** A frame widget. */
  @NonNull public final FrameLayout frameTwo;

  /** A frame widget. */
  @NonNull public final FrameLayout frameThree;

  /** An image view widget. */
  @NonNull public final ImageView avatar;

  /** A card view widget. */
  @NonNull public final MaterialCardView materialCard;

  /** A text view widget. */
  @NonNull public final TextView titleText;

  /** An image view widget. */
  @NonNull public final ImageView icon;

  /** A card view widget. */
  @NonNull public final CardView cardView;

  /** A text view widget. */
  @NonNull public final TextView subtitleText;

  /**
   * materialCard would also fit the cardView parameter, since MaterialCardView extends CardView;
   * avatar and icon, and the two texts, can also swap without a compile error.
   */
  public ProfileBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout frameOne,
      @NonNull FrameLayout frameTwo,
      @NonNull FrameLayout frameThree,
      @NonNull ImageView avatar,
      @NonNull MaterialCardView materialCard,
      @NonNull TextView titleText,
      @NonNull ImageView icon,
      @NonNull CardView cardView,
      @NonNull TextView subtitleText) {
    this.rootLayout = rootLayout;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.frameThree = frameThree;
    this.avatar = avatar;
    this.materialCard = materialCard;
    this.titleText = titleText;
    this.icon = icon;
    this.cardView = cardView;
    this.subtitleText = subtitleText;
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
