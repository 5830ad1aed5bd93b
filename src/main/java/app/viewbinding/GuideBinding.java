/*
 * Binds the home screen layout, fragment_main. inflate builds the view tree and adds it to parent
 * only when asked, then hands the root to bind. bind casts the root to FrameLayout and looks up
 * twelve child ids under it, passing them to the constructor in a fixed order. The resulting
 * fields never change after construction.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taltero.singleapp.base.main.guide.GuideAchieveStickerView;
import com.taltero.singleapp.base.main.guide.GuideMainView;
import com.taltero.singleapp.base.main.guide.GuidePackStickerView;
import com.taltero.singleapp.samoyed.R;

public final class GuideBinding implements ViewBinding {
  /** The root view of this binding. */
  @NonNull public final FrameLayout rootFrame;

  /** A frame widget. */
  @NonNull public final FrameLayout adContainer;

  /** A frame widget. */
  @NonNull public final FrameLayout adPlaceholder;

  /** A frame widget. */
  @NonNull public final FrameLayout adView;

  /** A frame widget. */
  @NonNull public final FrameLayout frameFour;

  /** A recycler view widget. */
  @NonNull public final RecyclerView contentRv;

  /** An achieve sticker view widget. */
  @NonNull public final GuideAchieveStickerView achieveStickerView;

  /** A main guide view widget. */
  @NonNull public final GuideMainView guideMain;

  /** A pack sticker view widget. */
  @NonNull public final GuidePackStickerView packStickerView;

  /** A frame widget. */
  @NonNull public final FrameLayout frameFive;

  /** A frame widget. */
  @NonNull public final FrameLayout motionSticker;

  /** An image view widget. */
  @NonNull public final ImageView motionStickerIv;

  /** A frame widget. */
  @NonNull public final FrameLayout winContainer;

  /**
   * Eight parameters are FrameLayout, so swapping two of them compiles and gives the names other
   * views; keep the order in step with bind.
   */
  public GuideBinding(
      @NonNull FrameLayout rootFrame,
      @NonNull FrameLayout adContainer,
      @NonNull FrameLayout adPlaceholder,
      @NonNull FrameLayout adView,
      @NonNull FrameLayout frameFour,
      @NonNull RecyclerView contentRv,
      @NonNull GuideAchieveStickerView achieveStickerView,
      @NonNull GuideMainView guideMain,
      @NonNull GuidePackStickerView packStickerView,
      @NonNull FrameLayout frameFive,
      @NonNull FrameLayout motionSticker,
      @NonNull ImageView motionStickerIv,
      @NonNull FrameLayout winContainer) {
    this.rootFrame = rootFrame;
    this.adContainer = adContainer;
    this.adPlaceholder = adPlaceholder;
    this.adView = adView;
    this.frameFour = frameFour;
    this.contentRv = contentRv;
    this.achieveStickerView = achieveStickerView;
    this.guideMain = guideMain;
    this.packStickerView = packStickerView;
    this.frameFive = frameFive;
    this.motionSticker = motionSticker;
    this.motionStickerIv = motionStickerIv;
    this.winContainer = winContainer;
  }

  /** The home screen's layout (fragment_main); attachToParent adds it to parent. */
  @NonNull
  public static GuideBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent is still used to build the root's layout params, but the
    // root is not added to it yet.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root whether or not it was attached.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere. The root must be a FrameLayout, or the cast throws
   * ClassCastException. Each id is searched only within root's subtree, and findViewById returns
   * null when it finds no match. Because each result is cast to its parameter's type, a view of
   * another class under one of these ids throws ClassCastException.
   */
  @NonNull
  public static GuideBinding bind(@NonNull View root) {
    return new GuideBinding(
        (FrameLayout) root,
        root.findViewById(R.id.ad_container),
        root.findViewById(R.id.ad_placeholder),
        root.findViewById(R.id.adView),
        root.findViewById(R.id.frame_four),
        root.findViewById(R.id.content_rv),
        root.findViewById(R.id.guide_achieve_sticker),
        root.findViewById(R.id.guide_main),
        root.findViewById(R.id.guide_pack_sticker),
        root.findViewById(R.id.frame_five),
        root.findViewById(R.id.motion_sticker),
        root.findViewById(R.id.motion_sticker_iv),
        root.findViewById(R.id.win_container));
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The same FrameLayout that inflate produced or that was given to bind.
    return rootFrame;
  }
}
