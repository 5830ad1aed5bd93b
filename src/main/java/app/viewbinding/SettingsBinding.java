package app.viewbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taltero.singleapp.base.main.setting.SettingPageItemView;

/**
 * Root ConstraintLayout, one ImageView and six SettingPageItemView items.
 */
public final class SettingsBinding implements ViewBinding {
  /** The root view of this binding. */
  @NonNull public final ConstraintLayout rootLayout;

  /** An image view widget. */
  @NonNull public final ImageView icon;

  /** A setting item view widget. */
  @NonNull public final SettingPageItemView settingItemOne;

  /** A setting item view widget. */
  @NonNull public final SettingPageItemView settingItemTwo;

  /** A setting item view widget. */
  @NonNull public final SettingPageItemView settingItemThree;

  /** A setting item view widget. */
  @NonNull public final SettingPageItemView settingItemFour;

  /** A setting item view widget. */
  @NonNull public final SettingPageItemView settingItemFive;

  /** A setting item view widget. */
  @NonNull public final SettingPageItemView settingItemSix;

  /**
   * The six SettingPageItemView arguments are told apart only by position, so settingItemOne takes
   * the third argument and settingItemSix the eighth.
   */
  public SettingsBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView icon,
      @NonNull SettingPageItemView settingItemOne,
      @NonNull SettingPageItemView settingItemTwo,
      @NonNull SettingPageItemView settingItemThree,
      @NonNull SettingPageItemView settingItemFour,
      @NonNull SettingPageItemView settingItemFive,
      @NonNull SettingPageItemView settingItemSix) {
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.settingItemOne = settingItemOne;
    this.settingItemTwo = settingItemTwo;
    this.settingItemThree = settingItemThree;
    this.settingItemFour = settingItemFour;
    this.settingItemFive = settingItemFive;
    this.settingItemSix = settingItemSix;
  }

  /**
   * Returns rootLayout; the items are reached through their own fields.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
