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
 * dot and an ImageView.
 */
public final class DetailBinding implements ViewBinding {
  /** The root view of this binding. */
  @NonNull public final FrameLayout rootFrame;

  /** A frame widget. */
  @NonNull public final FrameLayout adContainer;

  /** A frame widget. */
  @NonNull public final FrameLayout adPlaceholder;

  /** A frame widget. */
  @NonNull public final FrameLayout adView;

  /** A text view widget. */
  @NonNull public final TextView authorTv;

  /** A frame widget. */
  @NonNull public final FrameLayout backBtn;

  /** A recycler view widget. */
  @NonNull public final RecyclerView contentRv;

  /** A text view widget. */
  @NonNull public final TextView countTv;

  /** A view widget. */
  @NonNull public final View dot;

  /** A card view widget. */
  @NonNull public final CardView getButton;

  /** A text view widget. */
  @NonNull public final TextView title;

  /** A frame widget. */
  @NonNull public final FrameLayout trayCard;

  /** An image view widget. */
  @NonNull public final ImageView trayIv;

  /**
   * dot is typed as plain View, so any other argument would also compile in that slot; the
   * three TextViews and the FrameLayouts can likewise swap within their type unnoticed.
   */
  public DetailBinding(
      @NonNull FrameLayout rootFrame,
      @NonNull FrameLayout adContainer,
      @NonNull FrameLayout adPlaceholder,
      @NonNull FrameLayout adView,
      @NonNull TextView authorTv,
      @NonNull FrameLayout backBtn,
      @NonNull RecyclerView contentRv,
      @NonNull TextView countTv,
      @NonNull View dot,
      @NonNull CardView getButton,
      @NonNull TextView title,
      @NonNull FrameLayout trayCard,
      @NonNull ImageView trayIv) {
    this.rootFrame = rootFrame;
    this.adContainer = adContainer;
    this.adPlaceholder = adPlaceholder;
    this.adView = adView;
    this.authorTv = authorTv;
    this.backBtn = backBtn;
    this.contentRv = contentRv;
    this.countTv = countTv;
    this.dot = dot;
    this.getButton = getButton;
    this.title = title;
    this.trayCard = trayCard;
    this.trayIv = trayIv;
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
