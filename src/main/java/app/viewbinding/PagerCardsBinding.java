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
  @NonNull public final FrameLayout adContainer;

  /** A frame widget. */
  @NonNull public final FrameLayout adLayout;

  /** An image view widget. */
  @NonNull public final ImageView closeBtn;

  /** A frame widget. */
  @NonNull public final FrameLayout container;

  /** A card view widget. */
  @NonNull public final MaterialCardView getButton;

  /** A frame widget. */
  @NonNull public final FrameLayout getContainer;

  /** A text view widget. */
  @NonNull public final TextView getCountTv;

  /** A frame widget. */
  @NonNull public final FrameLayout getNewContainer;

  /** A card view widget. */
  @NonNull public final MaterialCardView noAdNoPowerButton;

  /** An image view widget. */
  @NonNull public final ImageView previewSwipeLeft;

  /** An image view widget. */
  @NonNull public final ImageView previewSwipeRight;

  /** A card view widget. */
  @NonNull public final MaterialCardView rewardButton;

  /** A card view widget. */
  @NonNull public final CardView sendButton;

  /** A frame widget. */
  @NonNull public final FrameLayout sendContainer;

  /** A card view widget. */
  @NonNull public final CardView successSendButton;

  /** A frame widget. */
  @NonNull public final FrameLayout topBar;

  /** A card view widget. */
  @NonNull public final MaterialCardView tryToGachaButton;

  /** A view pager 2 widget. */
  @NonNull public final ViewPager2 viewPager;

  /**
   * Many arguments share a type, so a swapped pair compiles and binds the wrong view; keep
   * parameter order matched to field order. MaterialCardView extends CardView, so a
   * MaterialCardView also fits the sendButton and successSendButton slots.
   */
  public PagerCardsBinding(
      @NonNull FrameLayout rootFrame,
      @NonNull FrameLayout adContainer,
      @NonNull FrameLayout adLayout,
      @NonNull ImageView closeBtn,
      @NonNull FrameLayout container,
      @NonNull MaterialCardView getButton,
      @NonNull FrameLayout getContainer,
      @NonNull TextView getCountTv,
      @NonNull FrameLayout getNewContainer,
      @NonNull MaterialCardView noAdNoPowerButton,
      @NonNull ImageView previewSwipeLeft,
      @NonNull ImageView previewSwipeRight,
      @NonNull MaterialCardView rewardButton,
      @NonNull CardView sendButton,
      @NonNull FrameLayout sendContainer,
      @NonNull CardView successSendButton,
      @NonNull FrameLayout topBar,
      @NonNull MaterialCardView tryToGachaButton,
      @NonNull ViewPager2 viewPager) {
    this.rootFrame = rootFrame;
    this.adContainer = adContainer;
    this.adLayout = adLayout;
    this.closeBtn = closeBtn;
    this.container = container;
    this.getButton = getButton;
    this.getContainer = getContainer;
    this.getCountTv = getCountTv;
    this.getNewContainer = getNewContainer;
    this.noAdNoPowerButton = noAdNoPowerButton;
    this.previewSwipeLeft = previewSwipeLeft;
    this.previewSwipeRight = previewSwipeRight;
    this.rewardButton = rewardButton;
    this.sendButton = sendButton;
    this.sendContainer = sendContainer;
    this.successSendButton = successSendButton;
    this.topBar = topBar;
    this.tryToGachaButton = tryToGachaButton;
    this.viewPager = viewPager;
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
   * Returns rootFrame, not viewPager.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootFrame;
  }
}
