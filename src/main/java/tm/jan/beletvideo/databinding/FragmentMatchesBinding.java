/*
 * Gives typed access to the fragment_matches layout. Its root is a ConstraintLayout that contains
 * a NestedScrollView, three RecyclerViews, three RelativeLayouts, four MaterialButtons, a
 * ProgressBar, a TextView and a LinearLayout. inflate creates the layout and passes its root to
 * bind. bind looks up fifteen IDs in a fixed order and throws a NullPointerException naming the
 * first one absent. Otherwise it hands the root and fourteen views to the constructor, which fixes
 * them in final fields that getRoot and callers read.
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

/**
 * Each field is final and non-null, so all of them are available as soon as an instance exists.
 */
public final class FragmentMatchesBinding implements ViewBinding {
  /**
   * The root that bind received, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout liveHeader;

  @NonNull
  public final RecyclerView liveRecView;

  @NonNull
  public final ProgressBar matchProgress;

  @NonNull
  public final NestedScrollView matchScroll;

  @NonNull
  public final RelativeLayout nixHeader;

  @NonNull
  public final RecyclerView nixRecView;

  @NonNull
  public final TextView noMatchStreams;

  @NonNull
  public final LinearLayout retryMatch;

  @NonNull
  public final MaterialButton retryMatchButton;

  @NonNull
  public final MaterialButton showAllCanceled;

  @NonNull
  public final MaterialButton showAllLive;

  @NonNull
  public final MaterialButton showAllUpcoming;

  @NonNull
  public final RelativeLayout upHeader;

  @NonNull
  public final RecyclerView upRecView;

  /**
   * Parameter order matches field order. The three RecyclerViews, the three RelativeLayouts and
   * the four MaterialButtons share types, so passing any of them in the wrong position still
   * compiles and silently binds the wrong view.
   */
  public FragmentMatchesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout liveHeader, @NonNull RecyclerView liveRecView,
      @NonNull ProgressBar matchProgress, @NonNull NestedScrollView matchScroll,
      @NonNull RelativeLayout nixHeader, @NonNull RecyclerView nixRecView,
      @NonNull TextView noMatchStreams, @NonNull LinearLayout retryMatch,
      @NonNull MaterialButton retryMatchButton, @NonNull MaterialButton showAllCanceled,
      @NonNull MaterialButton showAllLive, @NonNull MaterialButton showAllUpcoming,
      @NonNull RelativeLayout upHeader, @NonNull RecyclerView upRecView) {
    this.rootView = rootView;
    this.liveHeader = liveHeader;
    this.liveRecView = liveRecView;
    this.matchProgress = matchProgress;
    this.matchScroll = matchScroll;
    this.nixHeader = nixHeader;
    this.nixRecView = nixRecView;
    this.noMatchStreams = noMatchStreams;
    this.retryMatch = retryMatch;
    this.retryMatchButton = retryMatchButton;
    this.showAllCanceled = showAllCanceled;
    this.showAllLive = showAllLive;
    this.showAllUpcoming = showAllUpcoming;
    this.upHeader = upHeader;
    this.upRecView = upRecView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than parent,
    // which bind needs.
    View root = inflater.inflate(R.layout.fragment_matches, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which requires parent to be non-null.
      parent.addView(root);
    }
    // Lookups run against the new root whether or not it was just attached.
    return bind(root);
  }

  @NonNull
  public static FragmentMatchesBinding bind(@NonNull View rootView) {
    // Every listed view must exist; the first missing one is reported by its resource name.
    int id;
    // Each null lookup breaks out of this block with id left at the ID being tried. For example,
    // if show_all_live is absent, the first eleven lookups succeed and the block is left with id
    // equal to R.id.show_all_live, so the constructor is skipped.
    missingId: {
      id = R.id.live_header;
      // findChildViewById returns null when no view with this ID is found below rootView.
      RelativeLayout liveHeader = ViewBindings.findChildViewById(rootView, id);
      if (liveHeader == null) {
        break missingId;
      }

      id = R.id.live_rec_view;
      RecyclerView liveRecView = ViewBindings.findChildViewById(rootView, id);
      if (liveRecView == null) {
        break missingId;
      }

      id = R.id.match_error_msg;
      // match_error_msg must be present or bind throws, but no field holds it and it is not passed
      // to the constructor.
      TextView matchErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (matchErrorMsg == null) {
        break missingId;
      }

      id = R.id.match_progress;
      ProgressBar matchProgress = ViewBindings.findChildViewById(rootView, id);
      if (matchProgress == null) {
        break missingId;
      }

      id = R.id.match_scroll;
      NestedScrollView matchScroll = ViewBindings.findChildViewById(rootView, id);
      if (matchScroll == null) {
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

      id = R.id.no_match_streams;
      TextView noMatchStreams = ViewBindings.findChildViewById(rootView, id);
      if (noMatchStreams == null) {
        break missingId;
      }

      id = R.id.retry_match;
      LinearLayout retryMatch = ViewBindings.findChildViewById(rootView, id);
      if (retryMatch == null) {
        break missingId;
      }

      id = R.id.retry_match_button;
      MaterialButton retryMatchButton = ViewBindings.findChildViewById(rootView, id);
      if (retryMatchButton == null) {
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

      // Runs only after all fifteen lookups succeed. The cast throws ClassCastException if
      // fragment_matches does not have a ConstraintLayout at its root.
      return new FragmentMatchesBinding((ConstraintLayout) rootView, liveHeader, liveRecView,
          matchProgress, matchScroll, nixHeader, nixRecView, noMatchStreams, retryMatch,
          retryMatchButton, showAllCanceled, showAllLive, showAllUpcoming, upHeader, upRecView);
    }
    // Converts the failing numeric ID into its full resource name, such as
    // package:id/show_all_live, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding is returned with any required view missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
