/*
 * Binds the views of the fragment_all_sports layout to typed final fields, so callers reach them
 * without repeated id lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up each required id below that root, wraps the two included sections in their
 * own binding objects, and hands everything to the constructor. The first absent id stops the
 * lookup and is reported by resource name in a NullPointerException, so bind never returns a
 * binding with a null field.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alderia.R;

import tm.jan.beletvideo.ui.views.CustomSwipeToRefresh;

/**
 * Every field is final and is set once by the constructor; getRoot returns the same
 * ConstraintLayout that bind received.
 */
public final class FragmentAllSportsBinding implements ViewBinding {
  /**
   * This is the layout root. bind casts the passed view to ConstraintLayout, so a root of another
   * class fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView categoryRecView;

  @NonNull
  public final RelativeLayout liveHeader;

  @NonNull
  public final RecyclerView liveRecView;

  @NonNull
  public final RelativeLayout nixHeader;

  @NonNull
  public final RecyclerView nixRecView;

  /**
   * Nested binding built from the included no_internet view; it gives typed access to that
   * section's own children.
   */
  @NonNull
  public final NoInternetViewBinding noInternet;

  @NonNull
  public final TextView noSportsStreams;

  /**
   * Nested binding built from the included redirect_section view, in the same way as noInternet.
   */
  @NonNull
  public final RedirectLayoutBinding redirectSection;

  @NonNull
  public final LinearLayout retrySport;

  @NonNull
  public final MaterialButton retrySportButton;

  @NonNull
  public final MaterialButton showAllCanceled;

  @NonNull
  public final MaterialButton showAllLive;

  @NonNull
  public final MaterialButton showAllUpcoming;

  @NonNull
  public final ConstraintLayout sportConstraint;

  @NonNull
  public final ProgressBar sportProgress;

  @NonNull
  public final CustomSwipeToRefresh sportRefresh;

  @NonNull
  public final NestedScrollView sportScroll;

  @NonNull
  public final RelativeLayout upHeader;

  @NonNull
  public final RecyclerView upRecView;

  /**
   * Stores the references exactly as given, with no checks. Only bind ensures they are non-null,
   * so code that calls this constructor directly must supply real views itself.
   */
  public FragmentAllSportsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView categoryRecView, @NonNull RelativeLayout liveHeader,
      @NonNull RecyclerView liveRecView, @NonNull RelativeLayout nixHeader,
      @NonNull RecyclerView nixRecView, @NonNull NoInternetViewBinding noInternet,
      @NonNull TextView noSportsStreams, @NonNull RedirectLayoutBinding redirectSection,
      @NonNull LinearLayout retrySport, @NonNull MaterialButton retrySportButton,
      @NonNull MaterialButton showAllCanceled, @NonNull MaterialButton showAllLive,
      @NonNull MaterialButton showAllUpcoming, @NonNull ConstraintLayout sportConstraint,
      @NonNull ProgressBar sportProgress, @NonNull CustomSwipeToRefresh sportRefresh,
      @NonNull NestedScrollView sportScroll, @NonNull RelativeLayout upHeader,
      @NonNull RecyclerView upRecView) {
    this.rootView = rootView;
    this.categoryRecView = categoryRecView;
    this.liveHeader = liveHeader;
    this.liveRecView = liveRecView;
    this.nixHeader = nixHeader;
    this.nixRecView = nixRecView;
    this.noInternet = noInternet;
    this.noSportsStreams = noSportsStreams;
    this.redirectSection = redirectSection;
    this.retrySport = retrySport;
    this.retrySportButton = retrySportButton;
    this.showAllCanceled = showAllCanceled;
    this.showAllLive = showAllLive;
    this.showAllUpcoming = showAllUpcoming;
    this.sportConstraint = sportConstraint;
    this.sportProgress = sportProgress;
    this.sportRefresh = sportRefresh;
    this.sportScroll = sportScroll;
    this.upHeader = upHeader;
    this.upRecView = upRecView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllSportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllSportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the value handed to bind is the inflated layout itself
    // rather than the parent. The parent is still passed so the root's layout params are generated
    // for it.
    View root = inflater.inflate(R.layout.fragment_all_sports, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllSportsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    // For example, if live_header is absent, id equals R.id.live_header when the break fires, and
    // the message reports that name.
    int id;
    // Each lookup either continues or breaks out of this labeled block. Only a run through every
    // check reaches the return inside it.
    missingId: {
      id = R.id.category_rec_view;
      RecyclerView categoryRecView = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecView == null) {
        break missingId;
      }

      id = R.id.live_header;
      RelativeLayout liveHeader = ViewBindings.findChildViewById(rootView, id);
      if (liveHeader == null) {
        break missingId;
      }

      id = R.id.live_rec_view;
      RecyclerView liveRecView = ViewBindings.findChildViewById(rootView, id);
      if (liveRecView == null) {
        break missingId;
      }

      id = R.id.nix_header;
      RelativeLayout nixHeader = ViewBindings.findChildViewById(rootView, id);
      if (nixHeader == null) {
        break missingId;
      }

      id = R.id.nix_rec_view;
      RecyclerView nixRecView = ViewBindings.findChildViewById(rootView, id);
      if (nixRecView == null) {
        break missingId;
      }

      id = R.id.no_internet;
      // Fetched as a plain View because it is the root of an included layout.
      // NoInternetViewBinding.bind then resolves that section's children.
      View noInternet = ViewBindings.findChildViewById(rootView, id);
      if (noInternet == null) {
        break missingId;
      }
      NoInternetViewBinding binding_noInternet = NoInternetViewBinding.bind(noInternet);

      id = R.id.no_sports_streams;
      TextView noSportsStreams = ViewBindings.findChildViewById(rootView, id);
      if (noSportsStreams == null) {
        break missingId;
      }

      id = R.id.redirect_section;
      // Also the root of an included layout, so it is fetched as a View and wrapped by
      // RedirectLayoutBinding.bind before the lookups go on.
      View redirectSection = ViewBindings.findChildViewById(rootView, id);
      if (redirectSection == null) {
        break missingId;
      }
      RedirectLayoutBinding binding_redirectSection = RedirectLayoutBinding.bind(redirectSection);

      id = R.id.retry_sport;
      LinearLayout retrySport = ViewBindings.findChildViewById(rootView, id);
      if (retrySport == null) {
        break missingId;
      }

      id = R.id.retry_sport_button;
      MaterialButton retrySportButton = ViewBindings.findChildViewById(rootView, id);
      if (retrySportButton == null) {
        break missingId;
      }

      id = R.id.show_all_canceled;
      MaterialButton showAllCanceled = ViewBindings.findChildViewById(rootView, id);
      if (showAllCanceled == null) {
        break missingId;
      }

      id = R.id.show_all_live;
      MaterialButton showAllLive = ViewBindings.findChildViewById(rootView, id);
      if (showAllLive == null) {
        break missingId;
      }

      id = R.id.show_all_upcoming;
      MaterialButton showAllUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (showAllUpcoming == null) {
        break missingId;
      }

      id = R.id.sport_constraint;
      ConstraintLayout sportConstraint = ViewBindings.findChildViewById(rootView, id);
      if (sportConstraint == null) {
        break missingId;
      }

      // Required in the layout, but not kept as a field.
      id = R.id.sport_error_msg;
      TextView sportErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (sportErrorMsg == null) {
        break missingId;
      }

      id = R.id.sport_progress;
      ProgressBar sportProgress = ViewBindings.findChildViewById(rootView, id);
      if (sportProgress == null) {
        break missingId;
      }

      id = R.id.sport_refresh;
      CustomSwipeToRefresh sportRefresh = ViewBindings.findChildViewById(rootView, id);
      if (sportRefresh == null) {
        break missingId;
      }

      id = R.id.sport_scroll;
      NestedScrollView sportScroll = ViewBindings.findChildViewById(rootView, id);
      if (sportScroll == null) {
        break missingId;
      }

      id = R.id.up_header;
      RelativeLayout upHeader = ViewBindings.findChildViewById(rootView, id);
      if (upHeader == null) {
        break missingId;
      }

      id = R.id.up_rec_view;
      RecyclerView upRecView = ViewBindings.findChildViewById(rootView, id);
      if (upRecView == null) {
        break missingId;
      }

      // The order of the lookups above only decides which missing id is reported first. The
      // constructor takes the found views in its own parameter order.
      return new FragmentAllSportsBinding((ConstraintLayout) rootView, categoryRecView, liveHeader,
          liveRecView, nixHeader, nixRecView, binding_noInternet, noSportsStreams,
          binding_redirectSection, retrySport, retrySportButton, showAllCanceled, showAllLive,
          showAllUpcoming, sportConstraint,  sportProgress, sportRefresh, sportScroll, upHeader, upRecView);
    }
    // Reached only through a break. It turns the numeric id into its full resource name so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
