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
  @NonNull public final FrameLayout adContainer;

  /** A frame widget. */
  @NonNull public final FrameLayout adPlaceholder;

  /** A frame widget. */
  @NonNull public final FrameLayout adView;

  /** An image view widget. */
  @NonNull public final ImageView backBtn;

  /** A card view widget. */
  @NonNull public final MaterialCardView downloadButton;

  /** A text view widget. */
  @NonNull public final TextView downloadCountTv;

  /** An image view widget. */
  @NonNull public final ImageView preview;

  /** A card view widget. */
  @NonNull public final CardView sendButton;

  /** A text view widget. */
  @NonNull public final TextView shareCountTv;

  /**
   * downloadButton would also fit the sendButton parameter, since MaterialCardView extends CardView;
   * backBtn and preview, and the two texts, can also swap without a compile error.
   */
  public ProfileBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout adContainer,
      @NonNull FrameLayout adPlaceholder,
      @NonNull FrameLayout adView,
      @NonNull ImageView backBtn,
      @NonNull MaterialCardView downloadButton,
      @NonNull TextView downloadCountTv,
      @NonNull ImageView preview,
      @NonNull CardView sendButton,
      @NonNull TextView shareCountTv) {
    this.rootLayout = rootLayout;
    this.adContainer = adContainer;
    this.adPlaceholder = adPlaceholder;
    this.adView = adView;
    this.backBtn = backBtn;
    this.downloadButton = downloadButton;
    this.downloadCountTv = downloadCountTv;
    this.preview = preview;
    this.sendButton = sendButton;
    this.shareCountTv = shareCountTv;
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
