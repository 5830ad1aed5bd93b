/*
 * Holds one sticker cell's views, looked up once by bind under the given root, so an adapter can
 * reuse them without searching again. The preview, the mask, the new badge and the Lottie view are
 * exposed as fields.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.taltero.singleapp.samoyed.R;

/** A sticker cell of a pack page (item_gacha_sticker); its mask covers a sticker not got yet. */
public final class ItemGachaStickerBinding implements ViewBinding {
  /**
   * This is the view passed to bind, and getRoot returns it.
   */
  @NonNull public final View rootView;
  @NonNull public final ImageView preview;
  @NonNull public final View mask;
  @NonNull public final View newBadge;
  @NonNull public final LottieAnimationView gachaLottie;

  public ItemGachaStickerBinding(@NonNull View rootView, @NonNull ImageView preview, @NonNull View mask,
      @NonNull View newBadge, @NonNull LottieAnimationView gachaLottie) {
    this.rootView = rootView;
    this.preview = preview;
    this.mask = mask;
    this.newBadge = newBadge;
    this.gachaLottie = gachaLottie;
  }

  @NonNull
  public static ItemGachaStickerBinding bind(@NonNull View view) {
    // bind only searches under the given view and does no inflating. The four ids must exist in
    // that layout, as the fields are declared @NonNull, and each view must be of its field's type.
    return new ItemGachaStickerBinding(view, view.findViewById(R.id.preview), view.findViewById(R.id.mask),
        view.findViewById(R.id.new_badge), view.findViewById(R.id.gacha_lottie));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
