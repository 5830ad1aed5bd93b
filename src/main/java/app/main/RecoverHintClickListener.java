/*
 * Click handler that shows a long toast with the recovering hint, using the app-wide context
 * rather than the clicked view's context.
 */
package app.main;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.taltero.singleapp.samoyed.R;

import app.AppContext;
import app.util.ToastUtil;

public final class RecoverHintClickListener implements View.OnClickListener {

  @Override
  public final void onClick(View v) {
    final Context context = AppContext.appContext;
    ToastUtil.show(context, Toast.LENGTH_LONG, context.getString(R.string.gacha_recovering_hint));
  }

}
