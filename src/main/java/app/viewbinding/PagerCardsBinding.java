package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.taltero.singleapp.samoyed.R;

/**
 * Nineteen references fixed at construction: eight FrameLayouts including the root, six card
 * views, three ImageViews, one TextView and one ViewPager2.
 */
public final class PagerCardsBinding implements ViewBinding {
  /** The root view of this binding. */
  @NonNull public final FrameLayout rootFrame;

  /** A frame widget. */
  @NonNull public final FrameLayout frameOne;

  /** A frame widget. */
  @NonNull public final FrameLayout frameTwo;

  /** An image view widget. */
  @NonNull public final ImageView icon;

  /** A frame widget. */
  @NonNull public final FrameLayout frameThree;

  /** A card view widget. */
  @NonNull public final MaterialCardView cardOne;

  /** A frame widget. */
  @NonNull public final FrameLayout frameFour;

  /** A text view widget. */
  @NonNull public final TextView titleText;

  /** A frame widget. */
  @NonNull public final FrameLayout frameFive;

  /** A card view widget. */
  @NonNull public final MaterialCardView cardTwo;

  /** An image view widget. */
  @NonNull public final ImageView iconTwo;

  /** An image view widget. */
  @NonNull public final ImageView iconThree;

  /** A card view widget. */
  @NonNull public final MaterialCardView cardThree;

  /** A card view widget. */
  @NonNull public final CardView cardFour;

  /** A frame widget. */
  @NonNull public final FrameLayout frameSix;

  /** A card view widget. */
  @NonNull public final CardView cardFive;

  /** A frame widget. */
  @NonNull public final FrameLayout frameSeven;

  /** A card view widget. */
  @NonNull public final MaterialCardView cardSix;

  /** A view pager 2 widget. */
  @NonNull public final ViewPager2 pager;

  /**
   * Many arguments share a type, so a swapped pair compiles and binds the wrong view; keep
   * parameter order matched to field order. MaterialCardView extends CardView, so a
   * MaterialCardView also fits the cardFour and cardFive slots.
   */
  public PagerCardsBinding(
      @NonNull FrameLayout rootFrame,
      @NonNull FrameLayout frameOne,
      @NonNull FrameLayout frameTwo,
      @NonNull ImageView icon,
      @NonNull FrameLayout frameThree,
      @NonNull MaterialCardView cardOne,
      @NonNull FrameLayout frameFour,
      @NonNull TextView titleText,
      @NonNull FrameLayout frameFive,
      @NonNull MaterialCardView cardTwo,
      @NonNull ImageView iconTwo,
      @NonNull ImageView iconThree,
      @NonNull MaterialCardView cardThree,
      @NonNull CardView cardFour,
      @NonNull FrameLayout frameSix,
      @NonNull CardView cardFive,
      @NonNull FrameLayout frameSeven,
      @NonNull MaterialCardView cardSix,
      @NonNull ViewPager2 pager) {
    this.rootFrame = rootFrame;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.icon = icon;
    this.frameThree = frameThree;
    this.cardOne = cardOne;
    this.frameFour = frameFour;
    this.titleText = titleText;
    this.frameFive = frameFive;
    this.cardTwo = cardTwo;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.cardThree = cardThree;
    this.cardFour = cardFour;
    this.frameSix = frameSix;
    this.cardFive = cardFive;
    this.frameSeven = frameSeven;
    this.cardSix = cardSix;
    this.pager = pager;
  }

  /** The sticker preview sheet (fragment_gacha_preview_bottom_sheet). */
  @NonNull
  public static PagerCardsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gacha_preview_bottom_sheet, parent, attachToParent);
    return new PagerCardsBinding((FrameLayout) root, root.findViewById(R.id.ad_container),
        root.findViewById(R.id.ad_layout), root.findViewById(R.id.close_btn), root.findViewById(R.id.container),
        root.findViewById(R.id.get_button), root.findViewById(R.id.get_container),
        root.findViewById(R.id.get_count_tv), root.findViewById(R.id.get_new_container),
        root.findViewById(R.id.no_ad_no_power_button), root.findViewById(R.id.preview_swipe_left),
        root.findViewById(R.id.preview_swipe_right), root.findViewById(R.id.reward_button),
        root.findViewById(R.id.send_button), root.findViewById(R.id.send_container),
        root.findViewById(R.id.success_send_button), root.findViewById(R.id.top_bar),
        root.findViewById(R.id.try_to_gacha_button), root.findViewById(R.id.view_pager));
  }

  /**
   * Returns rootFrame, not pager.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootFrame;
  }
}
