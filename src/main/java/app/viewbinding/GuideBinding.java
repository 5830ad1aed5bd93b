package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taltero.singleapp.base.main.guide.GuideAchieveStickerView;
import com.taltero.singleapp.base.main.guide.GuideMainView;
import com.taltero.singleapp.base.main.guide.GuidePackStickerView;

/**
 * Thirteen references: eight FrameLayouts including the root, one RecyclerView, one ImageView and
 * three custom guide views.
 */
public final class GuideBinding implements ViewBinding {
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

  /** A recycler view widget. */
  @NonNull public final RecyclerView recyclerView;

  /** An achieve sticker view widget. */
  @NonNull public final GuideAchieveStickerView achieveStickerView;

  /** A main guide view widget. */
  @NonNull public final GuideMainView mainGuideView;

  /** A pack sticker view widget. */
  @NonNull public final GuidePackStickerView packStickerView;

  /** A frame widget. */
  @NonNull public final FrameLayout frameFive;

  /** A frame widget. */
  @NonNull public final FrameLayout frameSix;

  /** An image view widget. */
  @NonNull public final ImageView icon;

  /** A frame widget. */
  @NonNull public final FrameLayout frameSeven;

  /**
   * The eight FrameLayout parameters are interchangeable to the compiler, so only position maps
   * each one to its field; a reorder must change both the call and this signature.
   */
  public GuideBinding(
      @NonNull FrameLayout rootFrame,
      @NonNull FrameLayout frameOne,
      @NonNull FrameLayout frameTwo,
      @NonNull FrameLayout frameThree,
      @NonNull FrameLayout frameFour,
      @NonNull RecyclerView recyclerView,
      @NonNull GuideAchieveStickerView achieveStickerView,
      @NonNull GuideMainView mainGuideView,
      @NonNull GuidePackStickerView packStickerView,
      @NonNull FrameLayout frameFive,
      @NonNull FrameLayout frameSix,
      @NonNull ImageView icon,
      @NonNull FrameLayout frameSeven) {
    this.rootFrame = rootFrame;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.frameThree = frameThree;
    this.frameFour = frameFour;
    this.recyclerView = recyclerView;
    this.achieveStickerView = achieveStickerView;
    this.mainGuideView = mainGuideView;
    this.packStickerView = packStickerView;
    this.frameFive = frameFive;
    this.frameSix = frameSix;
    this.icon = icon;
    this.frameSeven = frameSeven;
  }

  /**
   * Returns rootFrame; the custom views are reached through their own fields.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootFrame;
  }
}
