/*
 * Binds the playlist_sheet layout, exposing an error label, a done button, an image button, a
 * progress bar and a RecyclerView. bind checks eight children in a fixed order and throws on the
 * first one missing. Three of them, the drag handle, sheet_title and the standard_bottom_sheet
 * container, are checked but not kept. inflate produces the root and forwards it to bind.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.alderia.R;

public final class PlaylistSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addPlaylistsError;

  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final ImageButton newPlaylist;

  @NonNull
  public final ProgressBar plSheetProgress;

  @NonNull
  public final RecyclerView playlistsContainer;

  /**
   * Parameters follow field order; bind calls this positionally, so a new field needs matching
   * changes in both places.
   */
  public PlaylistSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addPlaylistsError, @NonNull MaterialButton doneButton,
      @NonNull ImageButton newPlaylist, @NonNull ProgressBar plSheetProgress,
      @NonNull RecyclerView playlistsContainer) {
    this.rootView = rootView;
    this.addPlaylistsError = addPlaylistsError;
    this.doneButton = doneButton;
    this.newPlaylist = newPlaylist;
    this.plSheetProgress = plSheetProgress;
    this.playlistsContainer = playlistsContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the branch below; a null parent with attachToParent true throws
    // there.
    View root = inflater.inflate(R.layout.playlist_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistSheetBinding bind(@NonNull View rootView) {
    int id;
    // id holds whichever lookup is in progress, so a break reports that view. If
    // add_playlists_error and done_button resolve but handle does not, the message names handle
    // and the remaining five ids go unchecked.
    missingId: {
      id = R.id.add_playlists_error;
      TextView addPlaylistsError = ViewBindings.findChildViewById(rootView, id);
      if (addPlaylistsError == null) {
        break missingId;
      }

      id = R.id.done_button;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      // Required for binding but not stored.
      id = R.id.handle;
      BottomSheetDragHandleView handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.new_playlist;
      ImageButton newPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (newPlaylist == null) {
        break missingId;
      }

      id = R.id.pl_sheet_progress;
      ProgressBar plSheetProgress = ViewBindings.findChildViewById(rootView, id);
      if (plSheetProgress == null) {
        break missingId;
      }

      id = R.id.playlists_container;
      RecyclerView playlistsContainer = ViewBindings.findChildViewById(rootView, id);
      if (playlistsContainer == null) {
        break missingId;
      }

      // sheet_title must be present, although no field gives access to it.
      id = R.id.sheet_title;
      TextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitle == null) {
        break missingId;
      }

      id = R.id.standard_bottom_sheet;
      FrameLayout standardBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (standardBottomSheet == null) {
        break missingId;
      }

      return new PlaylistSheetBinding((ConstraintLayout) rootView, addPlaylistsError, doneButton,
          newPlaylist, plSheetProgress, playlistsContainer);
    }
    // Converts the numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
