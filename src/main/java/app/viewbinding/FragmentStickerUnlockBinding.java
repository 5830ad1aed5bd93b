package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.taltero.singleapp.base.main.guide.GuideUnlockSuccessView;

/**
 * Twenty-one references: nine FrameLayouts including the root, three LinearLayouts, two animation
 * views, four card views, one TextView, one ImageView and one unlock view.
 */
public final class FragmentStickerUnlockBinding implements ViewBinding {
  /** The root view of this binding. */
  @NonNull public final FrameLayout rootFrame;

  /** A frame widget. */
  @NonNull public final FrameLayout frameOne;

  /** A frame widget. */
  @NonNull public final FrameLayout frameTwo;

  /** A frame widget. */
  @NonNull public final FrameLayout frameThree;

  /** A frame widget. */
  @NonNull public final FrameLayout frameFour;

  /** An animation view widget. */
  @NonNull public final LottieAnimationView animationOne;

  /** A frame widget. */
  @NonNull public final FrameLayout frameFive;

  /** A card view widget. */
  @NonNull public final MaterialCardView materialCard;

  /** A linear layout widget. */
  @NonNull public final LinearLayout linearOne;

  /** An animation view widget. */
  @NonNull public final LottieAnimationView animationTwo;

  /** A frame widget. */
  @NonNull public final FrameLayout frameSix;

  /** A text view widget. */
  @NonNull public final TextView titleText;

  /** A linear layout widget. */
  @NonNull public final LinearLayout linearTwo;

  /** An unlock view widget. */
  @NonNull public final GuideUnlockSuccessView unlockView;

  /** A frame widget. */
  @NonNull public final FrameLayout frameSeven;

  /** A linear layout widget. */
  @NonNull public final LinearLayout linearThree;

  /** A card view widget. */
  @NonNull public final CardView cardView;

  /** A frame widget. */
  @NonNull public final FrameLayout frameEight;

  /** An image view widget. */
  @NonNull public final ImageView icon;

  /** A card view widget. */
  @NonNull public final MaterialCardView materialCardTwo;

  /** A card view widget. */
  @NonNull public final MaterialCardView materialCardThree;

  /**
   * Parameters are positional. The FrameLayouts, LinearLayouts, animation views and
   * MaterialCardViews each share a type, so a swap within a group compiles. Any MaterialCardView
   * also fits the cardView slot.
   */
  public FragmentStickerUnlockBinding(
      @NonNull FrameLayout rootFrame,
      @NonNull FrameLayout frameOne,
      @NonNull FrameLayout frameTwo,
      @NonNull FrameLayout frameThree,
      @NonNull FrameLayout frameFour,
      @NonNull LottieAnimationView animationOne,
      @NonNull FrameLayout frameFive,
      @NonNull MaterialCardView materialCard,
      @NonNull LinearLayout linearOne,
      @NonNull LottieAnimationView animationTwo,
      @NonNull FrameLayout frameSix,
      @NonNull TextView titleText,
      @NonNull LinearLayout linearTwo,
      @NonNull GuideUnlockSuccessView unlockView,
      @NonNull FrameLayout frameSeven,
      @NonNull LinearLayout linearThree,
      @NonNull CardView cardView,
      @NonNull FrameLayout frameEight,
      @NonNull ImageView icon,
      @NonNull MaterialCardView materialCardTwo,
      @NonNull MaterialCardView materialCardThree) {
    // Assignments follow parameter order. Adding a view means adding a field, a parameter and an
    // assignment together.
    this.rootFrame = rootFrame;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.frameThree = frameThree;
    this.frameFour = frameFour;
    this.animationOne = animationOne;
    this.frameFive = frameFive;
    this.materialCard = materialCard;
    this.linearOne = linearOne;
    this.animationTwo = animationTwo;
    this.frameSix = frameSix;
    this.titleText = titleText;
    this.linearTwo = linearTwo;
    this.unlockView = unlockView;
    this.frameSeven = frameSeven;
    this.linearThree = linearThree;
    this.cardView = cardView;
    this.frameEight = frameEight;
    this.icon = icon;
    this.materialCardTwo = materialCardTwo;
    this.materialCardThree = materialCardThree;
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
