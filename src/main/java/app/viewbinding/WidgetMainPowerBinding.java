/*
 * Binds the energy bar widget's views: bind wraps an already inflated root, and the private
 * constructor looks up the power container and full_tv by id once, so callers reach them as fields
 * and getRoot returns the same root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.taltero.singleapp.samoyed.R;

/** The energy bar widget (view_widget_main_power). */
public final class WidgetMainPowerBinding implements ViewBinding {
  @NonNull public final View rootView;
  @NonNull public final LinearLayout viewPowerContainer;
  @NonNull public final View fullTv;

  private WidgetMainPowerBinding(@NonNull View root) {
    rootView = root;
    viewPowerContainer = root.findViewById(R.id.view_power_container);
    fullTv = root.findViewById(R.id.full_tv);
  }

  @NonNull
  public static WidgetMainPowerBinding bind(@NonNull View root) {
    return new WidgetMainPowerBinding(root);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
