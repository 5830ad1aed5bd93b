package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taltero.singleapp.samoyed.R;

/**
 * Six references with a FrameLayout root; adLeading and closeBtn share a type.
 */
public final class ListCardBinding implements ViewBinding {
  /** The root view of this binding. */
  @NonNull public final FrameLayout rootFrame;

  /** An image view widget. */
  @NonNull public final ImageView adLeading;

  /** An image view widget. */
  @NonNull public final ImageView closeBtn;

  /** A recycler view widget. */
  @NonNull public final RecyclerView contentRv;

  /** A card view widget. */
  @NonNull public final CardView okBtn;

  /** A text view widget. */
  @NonNull public final TextView okButtonTv;

  /**
   * Swapping adLeading and closeBtn compiles and silently exchanges which view each name refers to.
   */
  public ListCardBinding(
      @NonNull FrameLayout rootFrame,
      @NonNull ImageView adLeading,
      @NonNull ImageView closeBtn,
      @NonNull RecyclerView contentRv,
      @NonNull CardView okBtn,
      @NonNull TextView okButtonTv) {
    this.rootFrame = rootFrame;
    this.adLeading = adLeading;
    this.closeBtn = closeBtn;
    this.contentRv = contentRv;
    this.okBtn = okBtn;
    this.okButtonTv = okButtonTv;
  }

  /** The "got 4 stickers" push dialog (fragment_push_got4_sticker_dialog). */
  @NonNull
  public static ListCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_push_got4_sticker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ListCardBinding(
        (FrameLayout) root,
        root.findViewById(R.id.ad_leading),
        root.findViewById(R.id.close_btn),
        root.findViewById(R.id.content_rv),
        root.findViewById(R.id.ok_btn),
        root.findViewById(R.id.ok_button_tv));
  }

  /**
   * Returns rootFrame.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootFrame;
  }
}
