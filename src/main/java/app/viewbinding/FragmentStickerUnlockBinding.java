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
  @NonNull public final FrameLayout adContainer;

  /** A frame widget. */
  @NonNull public final FrameLayout adPlaceholder;

  /** A frame widget. */
  @NonNull public final FrameLayout adView;

  /** A frame widget. */
  @NonNull public final FrameLayout backBtn;

  /** An animation view widget. */
  @NonNull public final LottieAnimationView burstLottie;

  /** A frame widget. */
  @NonNull public final FrameLayout contentFrame;

  /** A card view widget. */
  @NonNull public final MaterialCardView failTryAgainButton;

  /** A linear layout widget. */
  @NonNull public final LinearLayout gachaFailArea;

  /** An animation view widget. */
  @NonNull public final LottieAnimationView gachaLottie;

  /** A frame widget. */
  @NonNull public final FrameLayout gachaSuccessArea;

  /** A text view widget. */
  @NonNull public final TextView gachaSuccessSubtitle;

  /** A linear layout widget. */
  @NonNull public final LinearLayout gachaSuccessTitleSubtitle;

  /** An unlock view widget. */
  @NonNull public final GuideUnlockSuccessView guideView;

  /** A frame widget. */
  @NonNull public final FrameLayout mask;

  /** A linear layout widget. */
  @NonNull public final LinearLayout normalSuccessOperationContainer;

  /** A card view widget. */
  @NonNull public final CardView premiumUnlockButton;

  /** A frame widget. */
  @NonNull public final FrameLayout preparingArea;

  /** An image view widget. */
  @NonNull public final ImageView randomStickerIv;

  /** A card view widget. */
  @NonNull public final MaterialCardView successCheckItButton;

  /** A card view widget. */
  @NonNull public final MaterialCardView successSendButton;

  /**
   * Parameters are positional. The FrameLayouts, LinearLayouts, animation views and
   * MaterialCardViews each share a type, so a swap within a group compiles. Any MaterialCardView
   * also fits the premiumUnlockButton slot.
   */
  public FragmentStickerUnlockBinding(
      @NonNull FrameLayout rootFrame,
      @NonNull FrameLayout adContainer,
      @NonNull FrameLayout adPlaceholder,
      @NonNull FrameLayout adView,
      @NonNull FrameLayout backBtn,
      @NonNull LottieAnimationView burstLottie,
      @NonNull FrameLayout contentFrame,
      @NonNull MaterialCardView failTryAgainButton,
      @NonNull LinearLayout gachaFailArea,
      @NonNull LottieAnimationView gachaLottie,
      @NonNull FrameLayout gachaSuccessArea,
      @NonNull TextView gachaSuccessSubtitle,
      @NonNull LinearLayout gachaSuccessTitleSubtitle,
      @NonNull GuideUnlockSuccessView guideView,
      @NonNull FrameLayout mask,
      @NonNull LinearLayout normalSuccessOperationContainer,
      @NonNull CardView premiumUnlockButton,
      @NonNull FrameLayout preparingArea,
      @NonNull ImageView randomStickerIv,
      @NonNull MaterialCardView successCheckItButton,
      @NonNull MaterialCardView successSendButton) {
    // Assignments follow parameter order. Adding a view means adding a field, a parameter and an
    // assignment together.
    this.rootFrame = rootFrame;
    this.adContainer = adContainer;
    this.adPlaceholder = adPlaceholder;
    this.adView = adView;
    this.backBtn = backBtn;
    this.burstLottie = burstLottie;
    this.contentFrame = contentFrame;
    this.failTryAgainButton = failTryAgainButton;
    this.gachaFailArea = gachaFailArea;
    this.gachaLottie = gachaLottie;
    this.gachaSuccessArea = gachaSuccessArea;
    this.gachaSuccessSubtitle = gachaSuccessSubtitle;
    this.gachaSuccessTitleSubtitle = gachaSuccessTitleSubtitle;
    this.guideView = guideView;
    this.mask = mask;
    this.normalSuccessOperationContainer = normalSuccessOperationContainer;
    this.premiumUnlockButton = premiumUnlockButton;
    this.preparingArea = preparingArea;
    this.randomStickerIv = randomStickerIv;
    this.successCheckItButton = successCheckItButton;
    this.successSendButton = successSendButton;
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
