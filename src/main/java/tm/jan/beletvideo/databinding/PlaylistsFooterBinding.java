/*
 * Binds the playlists_footer layout, whose LinearLayout root holds a single MaterialButton.
 * inflate builds the view and passes it to bind, which returns a binding only if create_playlist
 * is found.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alderia.R;

public final class PlaylistsFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton createPlaylist;

  public PlaylistsFooterBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton createPlaylist) {
    this.rootView = rootView;
    this.createPlaylist = createPlaylist;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistsFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only in the branch below, which throws if parent is null.
    View root = inflater.inflate(R.layout.playlists_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistsFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so any missing-view failure names create_playlist.
      id = R.id.create_playlist;
      MaterialButton createPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (createPlaylist == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException.
      return new PlaylistsFooterBinding((LinearLayout) rootView, createPlaylist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
