/*
 * Keeps typed references to a ConstraintLayout root with an icon, a separator, an EditText input
 * and two AppCompatTextView labels. There is no inflate or bind here; the caller passes each view,
 * and getRoot returns the ConstraintLayout.
 */
package app.viewbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SearchInputBinding implements ViewBinding {
  /** The root view of this binding. */
  @NonNull public final ConstraintLayout rootLayout;

  /** An image view widget. */
  @NonNull public final ImageView icon;

  /** A view widget. */
  @NonNull public final View separator;

  /** An input field widget. */
  @NonNull public final EditText inputField;

  /** A text view widget. */
  @NonNull public final AppCompatTextView titleText;

  /** A text view widget. */
  @NonNull public final AppCompatTextView subtitleText;

  /**
   * separator is typed as plain View, so any view fits that slot. titleText and subtitleText share
   * a type, so swapping those two also compiles without notice.
   */
  public SearchInputBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView icon,
      @NonNull View separator,
      @NonNull EditText inputField,
      @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText) {
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.separator = separator;
    this.inputField = inputField;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
