/*
 * A text view that applies a line height from Material theme attributes, both at inflation and
 * whenever a text appearance is set, unless the theme turns textAppearanceLineHeightEnabled off.
 * The constructor first looks for a line height among the view's own attributes and falls back to
 * the one in its text appearance. resolveLineHeight performs the lookup on both paths and returns
 * -1 when nothing is found.
 */
package app.textview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleableRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.taltero.singleapp.samoyed.R;

import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public final class LineHeightTextView extends AppCompatTextView {

  public LineHeightTextView(
      @NonNull Context context,
      @Nullable AttributeSet attrs) {
    // The context is wrapped with the Material theme overlay before super, so getContext() below
    // returns the wrapped context used for every lookup.
    super(MaterialThemeOverlay.wrap(context, attrs, android.R.attr.textViewStyle, 0),
        attrs, android.R.attr.textViewStyle);

    Context themedContext = getContext();
    if (MaterialAttributes.resolveBoolean(themedContext, R.attr.textAppearanceLineHeightEnabled, true)) {
      Resources.Theme theme = themedContext.getTheme();
      TypedArray a =
          theme.obtainStyledAttributes(
              attrs,
              com.google.android.material.R.styleable.MaterialTextView,
              android.R.attr.textViewStyle,
              0);
      // Indices 1 and 2 of the MaterialTextView styleable are tried in order, and the first that
      // yields a size wins.
      int lineHeight = resolveLineHeight(themedContext, a, 1, 2);
      a.recycle();
      boolean hasLineHeight = lineHeight != -1;
      if (!hasLineHeight) {
        // Reads index 0 as a text appearance resource id; -1 means none is set, and then no line
        // height is applied.
        a = theme.obtainStyledAttributes(
            attrs, com.google.android.material.R.styleable.MaterialTextView, android.R.attr.textViewStyle, 0);
        int textAppearance = a.getResourceId(0, -1);
        a.recycle();
        if (textAppearance != -1) {
          applyLineHeight(textAppearance, theme);
        }
      }
    }
  }

  @Override
  public final void setTextAppearance(@NonNull Context context, int textAppearance) {
    // super runs first, so the appearance's line height is applied after whatever super set.
    super.setTextAppearance(context, textAppearance);

    if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
      applyLineHeight(textAppearance, context.getTheme());
    }
  }

  public final void applyLineHeight(int textAppearance, @NonNull Resources.Theme theme) {
    TypedArray a = theme.obtainStyledAttributes(
        textAppearance, com.google.android.material.R.styleable.MaterialTextAppearance);
    int lineHeight = resolveLineHeight(getContext(), a, 1, 2);
    a.recycle();

    // A negative result means the appearance has no line height, and the current one is kept.
    if (lineHeight >= 0) {
      setLineHeight(lineHeight);
    }
  }

  /**
   * The loop stops at the first index that yields a non-negative size. A theme-attribute reference
   * is resolved through the theme before reading. For example, if index 1 is absent and index 2
   * holds 20dp, a screen at density 3 returns 60 px.
   */
  public static int resolveLineHeight(
      @NonNull Context context, @NonNull TypedArray attributes, @NonNull @StyleableRes int... indices) {
    int lineHeight = -1;
    for (int i = 0; i < indices.length && lineHeight < 0; i++) {
      int index = indices[i];
      TypedValue value = new TypedValue();
      if (attributes.getValue(index, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
        TypedArray lineHeightAsAttr =
            context.getTheme().obtainStyledAttributes(new int[] {value.data});
        lineHeight = lineHeightAsAttr.getDimensionPixelSize(/* index= */ 0, -1);
        lineHeightAsAttr.recycle();
      } else {
        lineHeight = attributes.getDimensionPixelSize(index, -1);
      }
    }
    return lineHeight;
  }

}
