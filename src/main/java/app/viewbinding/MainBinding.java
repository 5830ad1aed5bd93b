/*
 * Inflates the home header layout and looks up its views once. The views include the pack tab list
 * and pager, a loading placeholder, the achievements and menu buttons, two get buttons, the reward
 * buttons and the energy widget with its countdown texts. The root must be a LinearLayout, and
 * every lookup searches under it. This binding only exposes the views; it sets no visibility and
 * decides nothing about which button shows.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.taltero.singleapp.base.main.widget.MainPowerWidget;
import com.taltero.singleapp.samoyed.R;

/** The home header (item_content_header): pack tabs, pack pager, energy and buttons. */
public final class MainBinding implements ViewBinding {
  /**
   * rootLayout is both the view getRoot returns and the root the constructor searches under.
   */
  @NonNull public final LinearLayout rootLayout;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final ViewPager viewPager;
  @NonNull public final View headerLoadingContainer;
  @NonNull public final View achievementsButton;
  @NonNull public final View achievementsButtonContainer;
  @NonNull public final View achievementsBadge;
  @NonNull public final View menuButton;
  /**
   * getButton and noAdNoPowerButton are separate cards, each with its own icon and two text views,
   * so callers update each set on its own.
   */
  @NonNull public final CardView getButton;
  @NonNull public final ImageView getButtonIv;
  @NonNull public final TextView getButtonTv1;
  @NonNull public final TextView getButtonTv2;
  @NonNull public final CardView noAdNoPowerButton;
  @NonNull public final ImageView noAdNoPowerGetButtonIv;
  @NonNull public final TextView noAdNoPowerGetButtonTv1;
  @NonNull public final TextView noAdNoPowerGetButtonTv2;
  @NonNull public final View rewardContainer;
  @NonNull public final View rewardButton;
  @NonNull public final View rewardCuteButton;
  /**
   * The generic findViewById casts to MainPowerWidget, so the view with this id in the layout must
   * be that class.
   */
  @NonNull public final MainPowerWidget powerWidget;
  @NonNull public final ViewGroup powerContainer;
  @NonNull public final View leftTimeContainer;
  @NonNull public final TextView leftTimeTv;
  @NonNull public final View timePowerContainer;
  @NonNull public final TextView timeLeftText;
  @NonNull public final TextView powerLabel;

  /**
   * The constructor is private, so only inflate builds a binding, and the root always comes from
   * item_content_header.
   */
  private MainBinding(@NonNull LinearLayout root) {
    rootLayout = root;
    // Each findViewById searches the root's whole subtree for the id. The fields are declared
    // @NonNull, so every id must be present in the layout.
    recyclerView = root.findViewById(R.id.header_rv);
    viewPager = root.findViewById(R.id.view_pager);
    headerLoadingContainer = root.findViewById(R.id.header_loading_container);
    achievementsButton = root.findViewById(R.id.achievements_button);
    achievementsButtonContainer = root.findViewById(R.id.achievements_button_container);
    achievementsBadge = root.findViewById(R.id.achievements_badge);
    menuButton = root.findViewById(R.id.menu_button);
    getButton = root.findViewById(R.id.get_button);
    getButtonIv = root.findViewById(R.id.get_button_iv);
    getButtonTv1 = root.findViewById(R.id.get_button_tv1);
    getButtonTv2 = root.findViewById(R.id.get_button_tv2);
    noAdNoPowerButton = root.findViewById(R.id.no_ad_no_power_button);
    noAdNoPowerGetButtonIv = root.findViewById(R.id.no_ad_no_power_get_button_iv);
    noAdNoPowerGetButtonTv1 = root.findViewById(R.id.no_ad_no_power_get_button_tv1);
    noAdNoPowerGetButtonTv2 = root.findViewById(R.id.no_ad_no_power_get_button_tv2);
    rewardContainer = root.findViewById(R.id.reward_container);
    rewardButton = root.findViewById(R.id.reward_button);
    rewardCuteButton = root.findViewById(R.id.reward_cute_button);
    powerWidget = root.findViewById(R.id.power_widget);
    powerContainer = root.findViewById(R.id.power_container);
    leftTimeContainer = root.findViewById(R.id.left_time_container);
    leftTimeTv = root.findViewById(R.id.left_time_tv);
    timePowerContainer = root.findViewById(R.id.time_power_container);
    timeLeftText = root.findViewById(R.id.time_left_text);
    powerLabel = root.findViewById(R.id.power_label);
  }

  @NonNull
  public static MainBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that the layout's own root is returned for the cast,
    // and attaching is done separately below.
    View root = inflater.inflate(R.layout.item_content_header, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, even though parent is @Nullable.
      parent.addView(root);
    }
    // The cast requires the root element of item_content_header to be a LinearLayout.
    return new MainBinding((LinearLayout) root);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
