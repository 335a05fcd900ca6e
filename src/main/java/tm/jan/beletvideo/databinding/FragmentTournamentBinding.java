/*
 * Binds the tournament screen's layout to typed references. inflate builds the view tree from
 * fragment_tournament and hands its root to bind. bind finds each required child by id and returns
 * an instance holding the root and seven of those children. A caller that already has the tree can
 * call bind directly. Fields are set once in the constructor, and a missing child aborts binding
 * with an exception that names the first absent id.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.alderia.R;

public final class FragmentTournamentBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, so that view must be a CoordinatorLayout; getRoot returns
   * it.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar tourProgress;

  @NonNull
  public final TabLayout tourTabs;

  @NonNull
  public final ViewPager2 tourViewPager;

  @NonNull
  public final AppBarLayout tournamentAppbar;

  @NonNull
  public final ShapeableImageView tournamentImage;

  @NonNull
  public final MaterialButton tournamentSubscribe;

  @NonNull
  public final TextView tournamentTitle;

  public FragmentTournamentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar tourProgress, @NonNull TabLayout tourTabs,
      @NonNull ViewPager2 tourViewPager, @NonNull AppBarLayout tournamentAppbar,
      @NonNull ShapeableImageView tournamentImage, @NonNull MaterialButton tournamentSubscribe,
      @NonNull TextView tournamentTitle) {
    this.rootView = rootView;
    this.tourProgress = tourProgress;
    this.tourTabs = tourTabs;
    this.tourViewPager = tourViewPager;
    this.tournamentAppbar = tournamentAppbar;
    this.tournamentImage = tournamentImage;
    this.tournamentSubscribe = tournamentSubscribe;
    this.tournamentTitle = tournamentTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTournamentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no parent can supply layout params for the root, and the root is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTournamentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; parent only supplies its layout params, and
    // attaching happens next through addView.
    View root = inflater.inflate(R.layout.fragment_tournament, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTournamentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in layout order; the first missing id is reported.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was searched,
    // so the code after the block reports exactly that one.
    missingId: {
      // collapsing_bar and tournament_info are checked but not kept, so binding fails if either is
      // absent even though no field refers to them.
      id = R.id.collapsing_bar;
      CollapsingToolbarLayout collapsingBar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingBar == null) {
        break missingId;
      }

      id = R.id.tour_progress;
      ProgressBar tourProgress = ViewBindings.findChildViewById(rootView, id);
      if (tourProgress == null) {
        break missingId;
      }

      id = R.id.tour_tabs;
      TabLayout tourTabs = ViewBindings.findChildViewById(rootView, id);
      if (tourTabs == null) {
        break missingId;
      }

      id = R.id.tour_view_pager;
      ViewPager2 tourViewPager = ViewBindings.findChildViewById(rootView, id);
      if (tourViewPager == null) {
        break missingId;
      }

      id = R.id.tournament_appbar;
      AppBarLayout tournamentAppbar = ViewBindings.findChildViewById(rootView, id);
      if (tournamentAppbar == null) {
        break missingId;
      }

      id = R.id.tournament_image;
      ShapeableImageView tournamentImage = ViewBindings.findChildViewById(rootView, id);
      if (tournamentImage == null) {
        break missingId;
      }

      id = R.id.tournament_info;
      LinearLayout tournamentInfo = ViewBindings.findChildViewById(rootView, id);
      if (tournamentInfo == null) {
        break missingId;
      }

      id = R.id.tournament_subscribe;
      MaterialButton tournamentSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tournamentSubscribe == null) {
        break missingId;
      }

      id = R.id.tournament_title;
      TextView tournamentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tournamentTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a CoordinatorLayout.
      return new FragmentTournamentBinding((CoordinatorLayout) rootView, tourProgress, tourTabs,
          tourViewPager, tournamentAppbar, tournamentImage, tournamentSubscribe, tournamentTitle);
    }
    // For example, if tour_tabs is absent, id still equals R.id.tour_tabs and the message ends
    // with its resource name in package:id/tour_tabs form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
