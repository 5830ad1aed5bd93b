package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taltero.singleapp.samoyed.R;

/**
 * Root is a ConstraintLayout; mask and preview are separate references.
 */
public final class FrameIconBinding implements ViewBinding {
  /** The root view of this binding. */
  @NonNull public final ConstraintLayout rootLayout;

  /** A frame widget. */
  @NonNull public final FrameLayout mask;

  /** An image view widget. */
  @NonNull public final ImageView preview;

  /**
   * Stores the three references as given; there is no null check despite the annotations.
   */
  public FrameIconBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout mask,
      @NonNull ImageView preview) {
    this.rootLayout = rootLayout;
    this.mask = mask;
    this.preview = preview;
  }

  /** A page of the sticker preview sheet (fragment_gacha_single_preview). */
  @NonNull
  public static FrameIconBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gacha_single_preview, parent, attachToParent);
    return new FrameIconBinding((ConstraintLayout) root, root.findViewById(R.id.mask), root.findViewById(R.id.preview));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
