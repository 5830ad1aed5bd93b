package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.taltero.singleapp.base.main.guide.GuideUnlockSuccessView;
import com.taltero.singleapp.samoyed.R;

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

  /** The unlock screen's layout (fragment_sticker_unlock); attachToParent adds it to parent. */
  @NonNull
  public static FragmentStickerUnlockBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sticker_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentStickerUnlockBinding(
        (FrameLayout) root,
        root.findViewById(R.id.ad_container),
        root.findViewById(R.id.ad_placeholder),
        root.findViewById(R.id.adView),
        root.findViewById(R.id.back_btn),
        root.findViewById(R.id.burst_lottie),
        root.findViewById(R.id.content_frame),
        root.findViewById(R.id.fail_try_again_button),
        root.findViewById(R.id.gacha_fail_area),
        root.findViewById(R.id.gacha_lottie),
        root.findViewById(R.id.gacha_success_area),
        root.findViewById(R.id.gacha_success_subtitle),
        root.findViewById(R.id.gacha_success_title_subtitle),
        root.findViewById(R.id.guide_view),
        root.findViewById(R.id.mask),
        root.findViewById(R.id.normal_success_operation_container),
        root.findViewById(R.id.premium_unlock_button),
        root.findViewById(R.id.preparing_area),
        root.findViewById(R.id.random_sticker_iv),
        root.findViewById(R.id.success_check_it_button),
        root.findViewById(R.id.success_send_button));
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
