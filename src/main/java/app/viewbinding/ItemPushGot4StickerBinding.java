/*
 * Inflates the view for one sticker and wraps it. The layout's root is the ImageView itself, so
 * preview doubles as the root that getRoot returns.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltero.singleapp.samoyed.R;

/** One sticker of the "got 4 stickers" push dialog (item_push_got4_sticker). */
public final class ItemPushGot4StickerBinding implements ViewBinding {
  @NonNull public final ImageView preview;

  private ItemPushGot4StickerBinding(@NonNull ImageView preview) {
    this.preview = preview;
  }

  @NonNull
  public static ItemPushGot4StickerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that the cast below gets the layout's own root. inflate
    // with true would return the parent instead, so attaching happens separately afterwards.
    View root = inflater.inflate(R.layout.item_push_got4_sticker, parent, false);
    if (attachToParent) {
      // Although parent is @Nullable, passing attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    // The cast requires the layout's root element to be an ImageView.
    return new ItemPushGot4StickerBinding((ImageView) root);
  }

  @Override
  @NonNull
  public View getRoot() {
    return preview;
  }
}
