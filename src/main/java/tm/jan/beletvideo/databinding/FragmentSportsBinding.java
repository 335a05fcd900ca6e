/*
 * Turns an inflated R.layout.fragment_sports tree into one object whose final fields hold typed
 * references to its child views, so callers reach them without repeated lookups. Both inflate
 * overloads load the layout and pass its root to bind. bind looks up each required child by ID,
 * wraps the redirect_section view in its own nested binding, and then calls the constructor with
 * all results. If any required child is absent, bind throws a NullPointerException naming the
 * first missing ID instead of returning a partly filled binding. The object keeps no other state,
 * and getRoot returns the same ConstraintLayout that bind received.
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
 * Instances are normally built through bind. The public constructor performs no lookups or checks
 * of its own.
 */
public final class FragmentSportsBinding implements ViewBinding {
  /**
   * This is the root view itself, not a child: bind casts the view it receives to ConstraintLayout
   * and stores it here unchanged, and getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout liveHeader;

  @NonNull
  public final RecyclerView liveRecView;

  @NonNull
  public final RelativeLayout nixHeader;

  @NonNull
  public final RecyclerView nixRecView;

  @NonNull
  public final TextView noSportStreams;

  /**
   * Holds a nested binding rather than a raw view. bind finds the redirect_section view and passes
   * it to RedirectLayoutBinding.bind, so that section's children are reached through this object.
   */
  @NonNull
  public final RedirectLayoutBinding redirectSection;

  @NonNull
  public final LinearLayout retrySpec;

  @NonNull
  public final MaterialButton retrySpecButton;

  @NonNull
  public final MaterialButton showAllCanceled;

  @NonNull
  public final MaterialButton showAllLive;

  @NonNull
  public final MaterialButton showAllUpcoming;

  @NonNull
  public final ProgressBar specProgress;

  @NonNull
  public final CustomSwipeToRefresh specRefresh;

  @NonNull
  public final NestedScrollView specScroll;

  @NonNull
  public final ConstraintLayout sportConstraint;

  @NonNull
  public final RelativeLayout tourHeader;

  @NonNull
  public final RecyclerView tourRecView;

  @NonNull
  public final RelativeLayout upHeader;

  @NonNull
  public final RecyclerView upRecView;

  public FragmentSportsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout liveHeader, @NonNull RecyclerView liveRecView,
      @NonNull RelativeLayout nixHeader, @NonNull RecyclerView nixRecView,
      @NonNull TextView noSportStreams, @NonNull RedirectLayoutBinding redirectSection,
      @NonNull LinearLayout retrySpec, @NonNull MaterialButton retrySpecButton,
      @NonNull MaterialButton showAllCanceled, @NonNull MaterialButton showAllLive,
      @NonNull MaterialButton showAllUpcoming, @NonNull ProgressBar specProgress,
      @NonNull CustomSwipeToRefresh specRefresh, @NonNull NestedScrollView specScroll,
      @NonNull ConstraintLayout sportConstraint, @NonNull RelativeLayout tourHeader,
      @NonNull RecyclerView tourRecView, @NonNull RelativeLayout upHeader,
      @NonNull RecyclerView upRecView) {
    this.rootView = rootView;
    this.liveHeader = liveHeader;
    this.liveRecView = liveRecView;
    this.nixHeader = nixHeader;
    this.nixRecView = nixRecView;
    this.noSportStreams = noSportStreams;
    this.redirectSection = redirectSection;
    this.retrySpec = retrySpec;
    this.retrySpecButton = retrySpecButton;
    this.showAllCanceled = showAllCanceled;
    this.showAllLive = showAllLive;
    this.showAllUpcoming = showAllUpcoming;
    this.specProgress = specProgress;
    this.specRefresh = specRefresh;
    this.specScroll = specScroll;
    this.sportConstraint = sportConstraint;
    this.tourHeader = tourHeader;
    this.tourRecView = tourRecView;
    this.upHeader = upHeader;
    this.upRecView = upRecView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes in the XML are not applied against a
    // container, and the view stays detached until the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's own root rather than the
    // parent. A non-null parent still supplies the root's layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_sports, parent, false);
    // Attaching requires a non-null parent. The view is added before bind runs, so it is already
    // in the parent when bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportsBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup. After a break it still holds the ID that failed, and the
    // code after the labelled block uses it for the error message.
    int id;
    // Each failed lookup breaks out of this labelled block, which skips the return at its end and
    // falls through to the throw. Control reaches the constructor only when every lookup inside
    // has succeeded.
    missingId: {
      id = R.id.live_header;
      // findChildViewById searches the root's descendants and returns null when none has this ID.
      // The result is assigned to the declared type without a check, so a view of another class
      // with this ID fails here with ClassCastException.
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

      id = R.id.no_sport_streams;
      TextView noSportStreams = ViewBindings.findChildViewById(rootView, id);
      if (noSportStreams == null) {
        break missingId;
      }

      id = R.id.redirect_section;
      View redirectSection = ViewBindings.findChildViewById(rootView, id);
      if (redirectSection == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found, before the remaining
      // lookups run.
      RedirectLayoutBinding binding_redirectSection = RedirectLayoutBinding.bind(redirectSection);

      id = R.id.retry_spec;
      LinearLayout retrySpec = ViewBindings.findChildViewById(rootView, id);
      if (retrySpec == null) {
        break missingId;
      }

      id = R.id.retry_spec_button;
      MaterialButton retrySpecButton = ViewBindings.findChildViewById(rootView, id);
      if (retrySpecButton == null) {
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

      // spec_error_msg must exist even though the binding keeps no field for it. If it is absent,
      // the whole bind fails just as for a stored view.
      id = R.id.spec_error_msg;
      TextView specErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (specErrorMsg == null) {
        break missingId;
      }

      id = R.id.spec_progress;
      ProgressBar specProgress = ViewBindings.findChildViewById(rootView, id);
      if (specProgress == null) {
        break missingId;
      }

      id = R.id.spec_refresh;
      CustomSwipeToRefresh specRefresh = ViewBindings.findChildViewById(rootView, id);
      if (specRefresh == null) {
        break missingId;
      }

      id = R.id.spec_scroll;
      NestedScrollView specScroll = ViewBindings.findChildViewById(rootView, id);
      if (specScroll == null) {
        break missingId;
      }

      id = R.id.sport_constraint;
      ConstraintLayout sportConstraint = ViewBindings.findChildViewById(rootView, id);
      if (sportConstraint == null) {
        break missingId;
      }

      id = R.id.tour_header;
      RelativeLayout tourHeader = ViewBindings.findChildViewById(rootView, id);
      if (tourHeader == null) {
        break missingId;
      }

      id = R.id.tour_rec_view;
      RecyclerView tourRecView = ViewBindings.findChildViewById(rootView, id);
      if (tourRecView == null) {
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

      // The cast assumes the root passed in is a ConstraintLayout. Any other root type fails here
      // with ClassCastException even after every child was found.
      return new FragmentSportsBinding((ConstraintLayout) rootView, liveHeader, liveRecView,
          nixHeader, nixRecView, noSportStreams, binding_redirectSection, retrySpec, retrySpecButton,
          showAllCanceled, showAllLive, showAllUpcoming, specProgress, specRefresh, specScroll,
          sportConstraint, tourHeader, tourRecView, upHeader, upRecView);
    }
    // getResourceName turns the integer ID into its full package:type/entry name. For example, if
    // live_rec_view were absent, the lookups would stop there with id = R.id.live_rec_view, and
    // the message would end with that resource's name. When several views are missing, only the
    // first in this lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
