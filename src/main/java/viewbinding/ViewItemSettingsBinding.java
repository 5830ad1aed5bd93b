/*
 * Holds the views of one settings row: background, icon, name, trailing arrow and right-hand text.
 * Whoever inflated the row passes all of them in, so this class does no lookup of its own. getRoot
 * returns the row's ConstraintLayout to meet the ViewBinding contract.
 */
package viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Views of layout view_item_settings, merged into the settings row that inflates it. */
public final class ViewItemSettingsBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;
  @NonNull public final View bg;
  @NonNull public final AppCompatImageView icon;
  @NonNull public final AppCompatTextView name;
  @NonNull public final AppCompatImageView next;
  @NonNull public final AppCompatTextView rightText;

  /**
   * Public because the views come from outside. They are stored exactly as given, with no checks.
   */
  public ViewItemSettingsBinding(@NonNull ConstraintLayout root, @NonNull View bg,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView name,
      @NonNull AppCompatImageView next, @NonNull AppCompatTextView rightText) {
    this.root = root;
    this.bg = bg;
    this.icon = icon;
    this.name = name;
    this.next = next;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
