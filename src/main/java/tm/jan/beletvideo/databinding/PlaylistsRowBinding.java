/*
 * Wraps an inflated playlists_row layout and exposes five of its child views, plus the
 * ConstraintLayout root, as final fields. Callers can go through inflate, which inflates the
 * layout and passes the new view to bind, or they can hand an existing view straight to bind. bind
 * checks each required child id in turn and either builds the binding or throws. An instance built
 * by bind therefore has every field non-null.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alderia.R;

public final class PlaylistsRowBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final LinearLayout plMoreOptions;

  public final TextView playlistDescription;

  public final ImageView playlistThumbnail;

  public final TextView playlistTitle;

  public final TextView videoCount;

  /**
   * The root comes last here, unlike the field declarations, so callers must match arguments by
   * position and type, not by field order.
   */
  public PlaylistsRowBinding(ImageView playlistThumbnail, LinearLayout plMoreOptions,
      TextView playlistDescription, TextView playlistTitle, TextView videoCount,
      ConstraintLayout rootView) {
    this.rootView = rootView;
    this.plMoreOptions = plMoreOptions;
    this.playlistDescription = playlistDescription;
    this.playlistThumbnail = playlistThumbnail;
    this.playlistTitle = playlistTitle;
    this.videoCount = videoCount;
  }

  @Override
  public final View getRoot() {
    // This is the same ConstraintLayout that bind cast from the view it was given, so it is the
    // top of the inflated row.
    return rootView;
  }

  /**
   * attachToRoot is false, so the parent only supplies layout parameters and the row is never
   * added to it; attaching is left to the caller.
   */
  public static PlaylistsRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return bind(inflater.inflate(R.layout.playlists_row, parent, false));
  }

  public static PlaylistsRowBinding bind(View rootView) {
    int id;
    // Each step stores its id before searching, so when a lookup returns null the break leaves id
    // naming that view. For example, if card_playlist_thumbnail is found but guideline is not, the
    // exception reports the guideline's resource name.
    missingId: {
      // card_playlist_thumbnail and guideline are looked up only so that bind fails when they are
      // absent; no field keeps them.
      id = R.id.card_playlist_thumbnail;
      ConstraintLayout cardPlaylistThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (cardPlaylistThumbnail == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.pl_more_options;
      LinearLayout plMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (plMoreOptions == null) {
        break missingId;
      }

      // The root is cast here, after three lookups have passed and before playlist_description is
      // checked. A root that is not a ConstraintLayout therefore throws ClassCastException rather
      // than the missing-view exception, provided those first three views exist.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;
      id = R.id.playlist_description;
      TextView playlistDescription = ViewBindings.findChildViewById(rootView, id);
      if (playlistDescription == null) {
        break missingId;
      }

      id = R.id.playlist_thumbnail;
      ImageView playlistThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (playlistThumbnail == null) {
        break missingId;
      }

      id = R.id.playlist_title;
      TextView playlistTitle = ViewBindings.findChildViewById(rootView, id);
      if (playlistTitle == null) {
        break missingId;
      }

      id = R.id.video_count;
      TextView videoCount = ViewBindings.findChildViewById(rootView, id);
      if (videoCount == null) {
        break missingId;
      }

      return new PlaylistsRowBinding(playlistThumbnail, plMoreOptions, playlistDescription,
          playlistTitle, videoCount, rootView2);
    }
    // Reached only through a break: the numeric id of the first absent view becomes its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
