/*
 * Binds the fragment_tv_channels layout, rooted in a ConstraintLayout, to typed references,
 * including a nested binding for the view with id no_internet. inflate builds the tree and hands
 * the root to bind. bind resolves ten ids in order and wraps the no_internet view with
 * NoInternetViewBinding.bind. It keeps four views plus that nested binding, and the first id that
 * cannot be found aborts binding with an exception naming it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alderia.R;

import tm.jan.beletvideo.ui.views.CustomSwipeToRefresh;

public final class FragmentTvChannelsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding over the view with id no_internet, built in bind; that view's own children
   * are reached through it, not through fields here.
   */
  @NonNull
  public final NoInternetViewBinding noInternet;

  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final ProgressBar tvProgress;

  @NonNull
  public final RecyclerView tvRecView;

  public FragmentTvChannelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoInternetViewBinding noInternet, @NonNull TextView tvErrorMsg,
      @NonNull ProgressBar tvProgress, @NonNull RecyclerView tvRecView) {
    this.rootView = rootView;
    this.noInternet = noInternet;
    this.tvErrorMsg = tvErrorMsg;
    this.tvProgress = tvProgress;
    this.tvRecView = tvRecView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; parent only gives the root its layout params, and addView attaches it
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tv_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvChannelsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in layout order; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.no_internet;
      // Looked up as a plain View because only its presence is checked here; typed access comes
      // from the nested binding made next.
      View noInternet = ViewBindings.findChildViewById(rootView, id);
      if (noInternet == null) {
        break missingId;
      }
      NoInternetViewBinding binding_noInternet = NoInternetViewBinding.bind(noInternet);

      // no_Internet_text, no_sports_streams, playlist_error_ic, retry_sport, retry_sport_button
      // and tv_refresh are required but not stored; findChildViewById searches every descendant of
      // the root, so they may sit at any depth.
      id = R.id.no_Internet_text;
      TextView noInternetText = ViewBindings.findChildViewById(rootView, id);
      if (noInternetText == null) {
        break missingId;
      }

      id = R.id.no_sports_streams;
      TextView noSportsStreams = ViewBindings.findChildViewById(rootView, id);
      if (noSportsStreams == null) {
        break missingId;
      }

      id = R.id.playlist_error_ic;
      ImageView playlistErrorIc = ViewBindings.findChildViewById(rootView, id);
      if (playlistErrorIc == null) {
        break missingId;
      }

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

      id = R.id.tv_error_msg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      ProgressBar tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_rec_view;
      RecyclerView tvRecView = ViewBindings.findChildViewById(rootView, id);
      if (tvRecView == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      CustomSwipeToRefresh tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // Receives the nested binding rather than the raw no_internet view; reached only when all
      // ten lookups succeed.
      return new FragmentTvChannelsBinding((ConstraintLayout) rootView, binding_noInternet,
          tvErrorMsg, tvProgress, tvRecView);
    }
    // For example, a layout without tv_rec_view leaves id at R.id.tv_rec_view, and the message
    // ends with package:id/tv_rec_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
