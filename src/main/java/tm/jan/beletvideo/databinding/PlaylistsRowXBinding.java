/*
 * Holds the views of an inflated playlists_row_x layout: a ConstraintLayout root plus five
 * children, including a second text field for a type label. The inflate overloads always inflate
 * the layout detached, optionally add it to a parent, and then call bind. bind requires six ids
 * and returns a binding only when all of them resolve.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alderia.R;

public final class PlaylistsRowXBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final LinearLayout plMoreOptionsX;

  public final ImageView playlistThumbnail;

  public final TextView playlistTitle;

  public final TextView playlistType;

  public final TextView videoCount;

  public PlaylistsRowXBinding(ImageView playlistThumbnail, LinearLayout plMoreOptionsX,
      TextView playlistTitle, TextView playlistType, TextView videoCount,
      ConstraintLayout rootView) {
    this.rootView = rootView;
    this.plMoreOptionsX = plMoreOptionsX;
    this.playlistThumbnail = playlistThumbnail;
    this.playlistTitle = playlistTitle;
    this.playlistType = playlistType;
    this.videoCount = videoCount;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no layout parameters from a container and is not attached
   * anywhere.
   */
  public static PlaylistsRowXBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached and then added by hand when attachToParent is true.
   * That path needs a non-null parent, because parent.addView would otherwise throw
   * NullPointerException.
   */
  public static PlaylistsRowXBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.playlists_row_x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlaylistsRowXBinding bind(View rootView) {
    int id;
    // Six ids are checked in this order. The first missing one breaks out with id still holding
    // it, and the lines after the block turn it into the exception message.
    missingId: {
      id = R.id.pl_more_options_x;
      LinearLayout plMoreOptionsX = ViewBindings.findChildViewById(rootView, id);
      if (plMoreOptionsX == null) {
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

      id = R.id.playlist_type;
      TextView playlistType = ViewBindings.findChildViewById(rootView, id);
      if (playlistType == null) {
        break missingId;
      }

      // thumbnail_card must exist for bind to succeed, but the binding does not store it.
      id = R.id.thumbnail_card;
      ConstraintLayout thumbnailCard = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailCard == null) {
        break missingId;
      }

      id = R.id.video_count;
      TextView videoCount = ViewBindings.findChildViewById(rootView, id);
      if (videoCount == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a missing child is reported
      // before any ClassCastException from a root of the wrong type.
      return new PlaylistsRowXBinding(playlistThumbnail, plMoreOptionsX, playlistTitle,
          playlistType, videoCount, (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
