/*
 * Gives typed access to the views of the fragment_channel_home layout. Inflation goes through
 * inflate, which hands the layout's root to bind. bind finds each required child by id, and the
 * constructor keeps seven of them plus the root as public final fields. Any absent required view
 * stops binding with an exception that names it, so a returned instance never has a null field.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alderia.R;

public final class FragmentChannelHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView homeNested;

  @NonNull
  public final ProgressBar homeProgress;

  @NonNull
  public final RecyclerView latestRecView;

  @NonNull
  public final TextView popularHeader;

  @NonNull
  public final LinearLayout retryHome;

  @NonNull
  public final MaterialButton retryHomeButton;

  @NonNull
  public final RecyclerView streamRecView;

  /**
   * Assigns each reference unchanged; no check runs here, so the non-null promise of the fields
   * rests on bind.
   */
  public FragmentChannelHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView homeNested, @NonNull ProgressBar homeProgress,
      @NonNull RecyclerView latestRecView, @NonNull TextView popularHeader,
      @NonNull LinearLayout retryHome, @NonNull MaterialButton retryHomeButton,
      @NonNull RecyclerView streamRecView) {
    this.rootView = rootView;
    this.homeNested = homeNested;
    this.homeProgress = homeProgress;
    this.latestRecView = latestRecView;
    this.popularHeader = popularHeader;
    this.retryHome = retryHome;
    this.retryHomeButton = retryHomeButton;
    this.streamRecView = streamRecView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's own layout_ attributes are not
    // applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params of its type. Attaching is
    // done below, which keeps root the layout's top view rather than the parent.
    View root = inflater.inflate(R.layout.fragment_channel_home, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelHomeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // A break from this labeled block skips construction and lands on the error path with id still
    // naming the lookup that failed.
    missingId: {
      // home_error_msg, live_title, no_Internet and playlist_error_ic must exist for binding to
      // succeed, though the constructor receives none of them.
      id = R.id.home_error_msg;
      TextView homeErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (homeErrorMsg == null) {
        break missingId;
      }

      id = R.id.home_nested;
      NestedScrollView homeNested = ViewBindings.findChildViewById(rootView, id);
      if (homeNested == null) {
        break missingId;
      }

      id = R.id.home_progress;
      ProgressBar homeProgress = ViewBindings.findChildViewById(rootView, id);
      if (homeProgress == null) {
        break missingId;
      }

      id = R.id.latest_rec_view;
      RecyclerView latestRecView = ViewBindings.findChildViewById(rootView, id);
      if (latestRecView == null) {
        break missingId;
      }

      id = R.id.live_title;
      TextView liveTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveTitle == null) {
        break missingId;
      }

      id = R.id.no_Internet;
      TextView noInternet = ViewBindings.findChildViewById(rootView, id);
      if (noInternet == null) {
        break missingId;
      }

      id = R.id.playlist_error_ic;
      ImageView playlistErrorIc = ViewBindings.findChildViewById(rootView, id);
      if (playlistErrorIc == null) {
        break missingId;
      }

      id = R.id.popular_header;
      TextView popularHeader = ViewBindings.findChildViewById(rootView, id);
      if (popularHeader == null) {
        break missingId;
      }

      id = R.id.retry_home;
      LinearLayout retryHome = ViewBindings.findChildViewById(rootView, id);
      if (retryHome == null) {
        break missingId;
      }

      id = R.id.retry_home_button;
      MaterialButton retryHomeButton = ViewBindings.findChildViewById(rootView, id);
      if (retryHomeButton == null) {
        break missingId;
      }

      id = R.id.stream_rec_view;
      RecyclerView streamRecView = ViewBindings.findChildViewById(rootView, id);
      if (streamRecView == null) {
        break missingId;
      }

      // Casting only after all lookups means a root that is not a ConstraintLayout gives
      // ClassCastException, not the missing-view message.
      return new FragmentChannelHomeBinding((ConstraintLayout) rootView, homeNested, homeProgress,
          latestRecView, popularHeader, retryHome, retryHomeButton, streamRecView);
    }
    // Example: with all views present but stream_rec_view, the final lookup breaks out, id is
    // R.id.stream_rec_view, and the thrown message ends in its resource name,
    // package:id/stream_rec_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
