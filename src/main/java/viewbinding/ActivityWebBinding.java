/*
 * Binds the activity_web layout. inflate creates the root LinearLayout without a parent. The
 * constructor then looks up the refresh layout, web content frame, back button and close button
 * once by id. Callers read these fields instead of repeating findViewById.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.taltero.singleapp.samoyed.R;

/** Views of layout activity_web: the back and close buttons and the refreshable web container. */
public final class ActivityWebBinding implements ViewBinding {
  @NonNull public final LinearLayout root;
  @NonNull public final SwipeRefreshLayout refresh;
  @NonNull public final FrameLayout wbContent;
  @NonNull public final View backBtn;
  @NonNull public final View close;

  private ActivityWebBinding(@NonNull LinearLayout root) {
    this.root = root;
    this.refresh = root.findViewById(R.id.refresh);
    this.wbContent = root.findViewById(R.id.wb_content);
    this.backBtn = root.findViewById(R.id.back_btn);
    this.close = root.findViewById(R.id.close);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with a null parent and attachToRoot false, so the caller places getRoot itself. The
    // layout's root must be a LinearLayout for this cast to succeed.
    return new ActivityWebBinding((LinearLayout) inflater.inflate(R.layout.activity_web, null, false));
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
