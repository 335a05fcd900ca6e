/*
 * Gives typed access to the views of the fragment_browse layout: a coordinator root with an app
 * bar, chip rows, shimmer placeholders, a swipe-to-refresh list, and retry and no-connection
 * panels. Both inflate overloads inflate the layout and then call bind, and a caller can also pass
 * an already inflated root straight to bind. bind looks up each required child by ID in a fixed
 * order and stops at the first one that is absent. If all are found, it passes the views to the
 * constructor, which only stores them, so the object is read-only and getRoot returns the same
 * root each time.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.alderia.R;

import tm.jan.beletvideo.ui.views.CustomSwipeToRefresh;

/**
 * Each public field points at one view of the inflated tree. The constructor sets the fields once
 * and nothing reassigns them, so a binding stays tied to the root it was built from.
 */
public final class FragmentBrowseBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarHome;

  @NonNull
  public final CollapsingToolbarLayout collapsingHome;

  @NonNull
  public final EpoxyRecyclerView epoxyRecView;

  @NonNull
  public final MaterialButton explorer;

  @NonNull
  public final HorizontalScrollView homeBar;

  @NonNull
  public final ChipGroup homeChips;

  @NonNull
  public final CustomSwipeToRefresh homeRefresh;

  /**
   * Holds a nested binding for the included no-connection layout rather than a plain view. bind
   * builds it from the view found under R.id.no_internet.
   */
  @NonNull
  public final NoInternetViewBinding noInternet;

  @NonNull
  public final MaterialButton retryTrendButton;

  @NonNull
  public final LinearLayout retryTrending;

  @NonNull
  public final ShimmerFrameLayout shimmerChips;

  @NonNull
  public final ShimmerFrameLayout shimmerExplore;

  @NonNull
  public final ShimmerFrameLayout shimmerTrending;

  @NonNull
  public final TextView trendErrorMsg;

  /**
   * Stores the arguments without checking them. Only bind guarantees that every view came from the
   * same tree, so building one directly skips that lookup.
   */
  public FragmentBrowseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarHome, @NonNull CollapsingToolbarLayout collapsingHome,
      @NonNull EpoxyRecyclerView epoxyRecView, @NonNull MaterialButton explorer,
      @NonNull HorizontalScrollView homeBar, @NonNull ChipGroup homeChips,
      @NonNull CustomSwipeToRefresh homeRefresh, @NonNull NoInternetViewBinding noInternet,
      @NonNull MaterialButton retryTrendButton, @NonNull LinearLayout retryTrending,
      @NonNull ShimmerFrameLayout shimmerChips, @NonNull ShimmerFrameLayout shimmerExplore,
      @NonNull ShimmerFrameLayout shimmerTrending, @NonNull TextView trendErrorMsg) {
    this.rootView = rootView;
    this.appbarHome = appbarHome;
    this.collapsingHome = collapsingHome;
    this.epoxyRecView = epoxyRecView;
    this.explorer = explorer;
    this.homeBar = homeBar;
    this.homeChips = homeChips;
    this.homeRefresh = homeRefresh;
    this.noInternet = noInternet;
    this.retryTrendButton = retryTrendButton;
    this.retryTrending = retryTrending;
    this.shimmerChips = shimmerChips;
    this.shimmerExplore = shimmerExplore;
    this.shimmerTrending = shimmerTrending;
    this.trendErrorMsg = trendErrorMsg;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean no container supplies layout params and nothing is attached, so
    // the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching, so inflate returns the layout's own
    // root rather than the parent. Passing the parent still lets the inflater build layout params
    // for that parent's type.
    View root = inflater.inflate(R.layout.fragment_browse, parent, false);
    // When attachToParent is true, the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowseBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching. A break therefore leaves id naming the
    // view that was not found, and the code after this block reports it.
    missingId: {
      id = R.id.appbar_home;
      // findChildViewById searches the root's children by ID. Its generic result is cast to the
      // declared type on assignment, so a view with this ID but another class fails with
      // ClassCastException instead of the missing-view error.
      AppBarLayout appbarHome = ViewBindings.findChildViewById(rootView, id);
      if (appbarHome == null) {
        break missingId;
      }

      id = R.id.collapsing_home;
      CollapsingToolbarLayout collapsingHome = ViewBindings.findChildViewById(rootView, id);
      if (collapsingHome == null) {
        break missingId;
      }

      id = R.id.epoxy_rec_view;
      EpoxyRecyclerView epoxyRecView = ViewBindings.findChildViewById(rootView, id);
      if (epoxyRecView == null) {
        break missingId;
      }

      id = R.id.explorer;
      MaterialButton explorer = ViewBindings.findChildViewById(rootView, id);
      if (explorer == null) {
        break missingId;
      }

      id = R.id.home_bar;
      HorizontalScrollView homeBar = ViewBindings.findChildViewById(rootView, id);
      if (homeBar == null) {
        break missingId;
      }

      // home_bar_chips must exist for bind to succeed, though the binding keeps no field for it.
      // The same holds for no_Internet_text and playlist_error_ic below.
      id = R.id.home_bar_chips;
      LinearLayout homeBarChips = ViewBindings.findChildViewById(rootView, id);
      if (homeBarChips == null) {
        break missingId;
      }

      id = R.id.home_chips;
      ChipGroup homeChips = ViewBindings.findChildViewById(rootView, id);
      if (homeChips == null) {
        break missingId;
      }

      id = R.id.home_refresh;
      CustomSwipeToRefresh homeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (homeRefresh == null) {
        break missingId;
      }

      id = R.id.no_internet;
      // Looked up as a plain View because it is only wrapped, not stored.
      // NoInternetViewBinding.bind turns it into the binding object that the noInternet field
      // keeps.
      View noInternet = ViewBindings.findChildViewById(rootView, id);
      if (noInternet == null) {
        break missingId;
      }
      NoInternetViewBinding binding_noInternet = NoInternetViewBinding.bind(noInternet);

      id = R.id.no_Internet_text;
      TextView noInternetText = ViewBindings.findChildViewById(rootView, id);
      if (noInternetText == null) {
        break missingId;
      }

      id = R.id.playlist_error_ic;
      ImageView playlistErrorIc = ViewBindings.findChildViewById(rootView, id);
      if (playlistErrorIc == null) {
        break missingId;
      }

      id = R.id.retry_trend_button;
      MaterialButton retryTrendButton = ViewBindings.findChildViewById(rootView, id);
      if (retryTrendButton == null) {
        break missingId;
      }

      id = R.id.retry_trending;
      LinearLayout retryTrending = ViewBindings.findChildViewById(rootView, id);
      if (retryTrending == null) {
        break missingId;
      }

      id = R.id.shimmer_chips;
      ShimmerFrameLayout shimmerChips = ViewBindings.findChildViewById(rootView, id);
      if (shimmerChips == null) {
        break missingId;
      }

      id = R.id.shimmer_explore;
      ShimmerFrameLayout shimmerExplore = ViewBindings.findChildViewById(rootView, id);
      if (shimmerExplore == null) {
        break missingId;
      }

      id = R.id.shimmer_trending;
      ShimmerFrameLayout shimmerTrending = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTrending == null) {
        break missingId;
      }

      id = R.id.trend_error_msg;
      TextView trendErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (trendErrorMsg == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The cast assumes the root is a
      // CoordinatorLayout, so binding any other root throws ClassCastException here.
      return new FragmentBrowseBinding((CoordinatorLayout) rootView, appbarHome, collapsingHome,
          epoxyRecView, explorer, homeBar, homeChips, homeRefresh, binding_noInternet,
          retryTrendButton, retryTrending, shimmerChips, shimmerExplore, shimmerTrending,
          trendErrorMsg);
    }
    // getResourceName turns the numeric ID into its full name, of the form package:id/entry. For
    // example, if home_chips were the first absent view, the message would end in
    // ":id/home_chips". Only the first miss in lookup order is reported, even when several views
    // are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
