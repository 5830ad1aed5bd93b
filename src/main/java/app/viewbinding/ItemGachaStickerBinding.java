package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** A sticker cell of a pack page; its mask covers a sticker not got yet. */
public final class ItemGachaStickerBinding implements ViewBinding {
  @NonNull public final View rootView;
  @NonNull public final View mask;

  public ItemGachaStickerBinding(@NonNull View rootView, @NonNull View mask) {
    this.rootView = rootView;
    this.mask = mask;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
