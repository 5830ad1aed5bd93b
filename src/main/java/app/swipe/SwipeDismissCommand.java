package app.swipe;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.behavior.SwipeDismissBehavior;

/**
 * Accessibility action that dismisses the view at once by shifting it a full width and hiding it,
 * instead of animating a swipe.
 */
public final class SwipeDismissCommand implements AccessibilityViewCommand {

  public final SwipeDismissBehavior behavior;

  public SwipeDismissCommand(SwipeDismissBehavior behavior) {
    this.behavior = behavior;
  }

  @Override
  public final boolean perform(@NonNull View view, @Nullable CommandArguments arguments) {
    if (behavior.canSwipeDismissView(view)) {
      boolean rtl = ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
      int direction = behavior.swipeDirection;
      // Goes left for start-to-end under RTL or end-to-start under LTR; any other direction moves
      // right.
      boolean dismissLeft =
          (direction == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && rtl)
              || (direction == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !rtl);
      int offset = view.getWidth();
      if (dismissLeft) {
        offset = -offset;
      }
      ViewCompat.offsetLeftAndRight(view, offset);
      view.setAlpha(0f);
      return true;
    }
    // False tells accessibility the action was not handled.
    return false;
  }
}
