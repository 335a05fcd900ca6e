/*
 * Wraps the fragment_playlists layout, which pairs a refreshable list with views for loading,
 * empty and retry states. inflate creates the tree and hands it to bind. bind confirms that eleven
 * ids exist, then keeps seven of those views as fields alongside the ConstraintLayout root. A
 * single missing id stops binding with an exception that names it.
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
 * The fields are final and assigned only in the constructor, so a binding always refers to the
 * same views.
 */
public final class FragmentPlaylistsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout playlistsEmpty;

  @NonNull
  public final TextView playlistsErrorMsg;

  @NonNull
  public final RecyclerView playlistsRecView;

  @NonNull
  public final SwipeRefreshLayout playlistsRefresh;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout retryPlaylists;

  @NonNull
  public final MaterialButton retryPlaylistsButton;

  public FragmentPlaylistsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout playlistsEmpty, @NonNull TextView playlistsErrorMsg,
      @NonNull RecyclerView playlistsRecView, @NonNull SwipeRefreshLayout playlistsRefresh,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout retryPlaylists,
      @NonNull MaterialButton retryPlaylistsButton) {
    this.rootView = rootView;
    this.playlistsEmpty = playlistsEmpty;
    this.playlistsErrorMsg = playlistsErrorMsg;
    this.playlistsRecView = playlistsRecView;
    this.playlistsRefresh = playlistsRefresh;
    this.progressBar = progressBar;
    this.retryPlaylists = retryPlaylists;
    this.retryPlaylistsButton = retryPlaylistsButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaylistsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the returned root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaylistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent provide layout params without attaching. The attach, if wanted, is
    // done by the addView below.
    View root = inflater.inflate(R.layout.fragment_playlists, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistsBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when the block is left early it identifies the view that
    // failed.
    int id;
    missingId: {
      // follow_channels is required but not stored. Removing it from the layout makes every bind
      // call throw.
      id = R.id.follow_channels;
      TextView followChannels = ViewBindings.findChildViewById(rootView, id);
      if (followChannels == null) {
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

      id = R.id.playlists_empty;
      LinearLayout playlistsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (playlistsEmpty == null) {
        break missingId;
      }

      id = R.id.playlists_error_msg;
      TextView playlistsErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (playlistsErrorMsg == null) {
        break missingId;
      }

      id = R.id.playlists_recView;
      RecyclerView playlistsRecView = ViewBindings.findChildViewById(rootView, id);
      if (playlistsRecView == null) {
        break missingId;
      }

      id = R.id.playlists_refresh;
      SwipeRefreshLayout playlistsRefresh = ViewBindings.findChildViewById(rootView, id);
      if (playlistsRefresh == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retry_playlists;
      LinearLayout retryPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (retryPlaylists == null) {
        break missingId;
      }

      id = R.id.retry_playlists_button;
      MaterialButton retryPlaylistsButton = ViewBindings.findChildViewById(rootView, id);
      if (retryPlaylistsButton == null) {
        break missingId;
      }

      // Last required check. search_button, like follow_channels, no_Internet and
      // playlist_error_ic, is verified but kept in no field.
      id = R.id.search_button;
      MaterialButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout. Otherwise
      // ClassCastException is thrown here instead of the missing-view error.
      return new FragmentPlaylistsBinding((ConstraintLayout) rootView, playlistsEmpty,
          playlistsErrorMsg, playlistsRecView, playlistsRefresh, progressBar, retryPlaylists,
          retryPlaylistsButton);
    }
    // Example: if retry_playlists is missing, the checks for follow_channels through progress_bar
    // pass, then id is left at R.id.retry_playlists, and the message carries that view's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
