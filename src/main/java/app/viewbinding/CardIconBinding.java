/*
 * Keeps typed references to a card layout's LinearLayout root, its icon ImageView and its
 * CardView, set once through the constructor.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardIconBinding implements ViewBinding {
  /** The root view of this binding. */
  @NonNull public final LinearLayout rootLayout;

  /** An image view widget. */
  @NonNull public final ImageView icon;

  /** A card view widget. */
  @NonNull public final CardView card;

  public CardIconBinding(
      @NonNull LinearLayout rootLayout, @NonNull ImageView icon, @NonNull CardView card) {
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.card = card;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The LinearLayout passed as rootLayout is what a host attaches or shows.
    return rootLayout;
  }
}
