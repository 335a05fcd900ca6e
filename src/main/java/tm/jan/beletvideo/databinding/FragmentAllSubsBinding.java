/*
 * Binds the views of the fragment_all_subs layout to typed final fields. Either inflate overload
 * inflates the layout and passes its root to bind. bind checks every required id and either builds
 * the binding or throws a NullPointerException that names the first id it could not find.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alderia.R;

/**
 * The binding keeps six child views plus the root. Two more ids are required by bind but are not
 * kept.
 */
public final class FragmentAllSubsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView allSubsErrorMsg;

  @NonNull
  public final ProgressBar allSubsProgress;

  @NonNull
  public final LinearLayout retryAllSubs;

  @NonNull
  public final MaterialButton retryAllSubsButton;

  @NonNull
  public final SwipeRefreshLayout subsAllRefresh;

  @NonNull
  public final RecyclerView subscriptionsRecView;

  public FragmentAllSubsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allSubsErrorMsg, @NonNull ProgressBar allSubsProgress,
      @NonNull LinearLayout retryAllSubs, @NonNull MaterialButton retryAllSubsButton,
      @NonNull SwipeRefreshLayout subsAllRefresh, @NonNull RecyclerView subscriptionsRecView) {
    this.rootView = rootView;
    this.allSubsErrorMsg = allSubsErrorMsg;
    this.allSubsProgress = allSubsProgress;
    this.retryAllSubs = retryAllSubs;
    this.retryAllSubsButton = retryAllSubsButton;
    this.subsAllRefresh = subsAllRefresh;
    this.subscriptionsRecView = subscriptionsRecView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllSubsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllSubsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the layout's own root. The parent is used only
    // for layout params.
    View root = inflater.inflate(R.layout.fragment_all_subs, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllSubsBinding bind(@NonNull View rootView) {
    // Always set before each lookup, so after a break it still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.all_subs_error_msg;
      TextView allSubsErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (allSubsErrorMsg == null) {
        break missingId;
      }

      id = R.id.all_subs_progress;
      ProgressBar allSubsProgress = ViewBindings.findChildViewById(rootView, id);
      if (allSubsProgress == null) {
        break missingId;
      }

      // no_Internet and playlist_error_ic must exist in the layout, or binding fails, even though
      // neither reaches the constructor.
      id = R.id.no_Internet;
      TextView noInternet1 = ViewBindings.findChildViewById(rootView, id);
      if (noInternet1 == null) {
        break missingId;
      }

      id = R.id.playlist_error_ic;
      ImageView playlistErrorIc = ViewBindings.findChildViewById(rootView, id);
      if (playlistErrorIc == null) {
        break missingId;
      }

      id = R.id.retry_all_subs;
      LinearLayout retryAllSubs = ViewBindings.findChildViewById(rootView, id);
      if (retryAllSubs == null) {
        break missingId;
      }

      id = R.id.retry_all_subs_button;
      MaterialButton retryAllSubsButton = ViewBindings.findChildViewById(rootView, id);
      if (retryAllSubsButton == null) {
        break missingId;
      }

      id = R.id.subs_all_refresh;
      SwipeRefreshLayout subsAllRefresh = ViewBindings.findChildViewById(rootView, id);
      if (subsAllRefresh == null) {
        break missingId;
      }

      id = R.id.subscriptionsRecView;
      RecyclerView subscriptionsRecView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsRecView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed.
      return new FragmentAllSubsBinding((ConstraintLayout) rootView, allSubsErrorMsg,
          allSubsProgress, retryAllSubs, retryAllSubsButton, subsAllRefresh, subscriptionsRecView);
    }
    // Runs only after a break. For example, if subs_all_refresh is absent, id is
    // R.id.subs_all_refresh and the exception message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
