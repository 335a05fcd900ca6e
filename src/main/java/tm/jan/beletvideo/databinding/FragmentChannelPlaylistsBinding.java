/*
 * Gives typed access to the views of the fragment_channel_playlists layout, including a
 * ShimmerFrameLayout from the Facebook Shimmer library. inflate builds the tree and passes its
 * root to bind, which resolves each required child by id. Six of those children and the root
 * become public final fields. A missing view aborts binding with an exception naming it.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.alderia.R;

public final class FragmentChannelPlaylistsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView chPlErrorMsg;

  @NonNull
  public final RecyclerView channelPlaylists;

  @NonNull
  public final LinearLayout noChannelPlaylists;

  @NonNull
  public final LinearLayout retryChPl;

  @NonNull
  public final MaterialButton retryChPlButton;

  @NonNull
  public final ShimmerFrameLayout shimmerChPlaylists;

  /**
   * Keeps the references exactly as passed; only bind guarantees they are non-null.
   */
  public FragmentChannelPlaylistsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chPlErrorMsg, @NonNull RecyclerView channelPlaylists,
      @NonNull LinearLayout noChannelPlaylists, @NonNull LinearLayout retryChPl,
      @NonNull MaterialButton retryChPlButton, @NonNull ShimmerFrameLayout shimmerChPlaylists) {
    this.rootView = rootView;
    this.chPlErrorMsg = chPlErrorMsg;
    this.channelPlaylists = channelPlaylists;
    this.noChannelPlaylists = noChannelPlaylists;
    this.retryChPl = retryChPl;
    this.retryChPlButton = retryChPlButton;
    this.shimmerChPlaylists = shimmerChPlaylists;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelPlaylistsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelPlaylistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the returned view the layout's
    // root, while the parent still shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_channel_playlists, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, so callers asking to attach must
      // supply the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelPlaylistsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Because id is reassigned before every lookup, breaking out of this block leaves it at the
    // first view not found.
    missingId: {
      id = R.id.ch_pl_error_msg;
      TextView chPlErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (chPlErrorMsg == null) {
        break missingId;
      }

      id = R.id.channel_playlists;
      RecyclerView channelPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (channelPlaylists == null) {
        break missingId;
      }

      id = R.id.no_channel_playlists;
      LinearLayout noChannelPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (noChannelPlaylists == null) {
        break missingId;
      }

      // no_Internet_text, playlist_error_ic and relativeLayout2 are required to exist but are not
      // handed to the constructor.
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

      id = R.id.relativeLayout2;
      // The result is cast to FrameLayout on assignment, so a view of another type under this id
      // throws ClassCastException here rather than the missing-view error.
      FrameLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.retry_ch_pl;
      LinearLayout retryChPl = ViewBindings.findChildViewById(rootView, id);
      if (retryChPl == null) {
        break missingId;
      }

      id = R.id.retry_ch_pl_button;
      MaterialButton retryChPlButton = ViewBindings.findChildViewById(rootView, id);
      if (retryChPlButton == null) {
        break missingId;
      }

      id = R.id.shimmer_ch_playlists;
      ShimmerFrameLayout shimmerChPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (shimmerChPlaylists == null) {
        break missingId;
      }

      return new FragmentChannelPlaylistsBinding((ConstraintLayout) rootView, chPlErrorMsg,
          channelPlaylists, noChannelPlaylists, retryChPl, retryChPlButton, shimmerChPlaylists);
    }
    // Example: if retry_ch_pl is absent, id holds R.id.retry_ch_pl at the break and the message
    // gives its resource name as package:id/retry_ch_pl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
