/*
 * Binds the playlists_row_y layout, which carries channel details (an avatar and a name) alongside
 * the playlist thumbnail, title and video count. inflate builds the detached view, optionally adds
 * it to a parent, and passes it to bind. bind walks nine ids in a fixed order and keeps six of the
 * found views. Any missing id ends in a NullPointerException naming that id, so a binding returned
 * by bind has no null fields.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.alderia.R;

public final class PlaylistsRowYBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final LinearLayout moreOptionsY;

  public final ShapeableImageView plChannelAvatar;

  public final TextView plChannelName;

  public final ImageView playlistThumbnail;

  public final TextView playlistTitleY;

  public final TextView videoCount;

  /**
   * Unlike PlaylistsRowBinding, this constructor takes the root first, so argument order differs
   * between the sibling row bindings.
   */
  public PlaylistsRowYBinding(ConstraintLayout rootView, LinearLayout moreOptionsY,
      ShapeableImageView plChannelAvatar, TextView plChannelName, ImageView playlistThumbnail,
      TextView playlistTitleY, TextView videoCount) {
    this.rootView = rootView;
    this.moreOptionsY = moreOptionsY;
    this.plChannelAvatar = plChannelAvatar;
    this.plChannelName = plChannelName;
    this.playlistThumbnail = playlistThumbnail;
    this.playlistTitleY = playlistTitleY;
    this.videoCount = videoCount;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static PlaylistsRowYBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PlaylistsRowYBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached whatever attachToParent says; attaching happens only through the explicit
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.playlists_row_y, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlaylistsRowYBinding bind(View rootView) {
    int id;
    // The id variable always holds the id of the lookup in progress, which is how the code after
    // the block knows which view was absent.
    missingId: {
      // card_thumbnail, pl_ambient1 and pl_ambient2 must be present for bind to succeed, yet the
      // binding stores none of them.
      id = R.id.card_thumbnail;
      ConstraintLayout cardThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (cardThumbnail == null) {
        break missingId;
      }

      id = R.id.more_options_y;
      LinearLayout moreOptionsY = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsY == null) {
        break missingId;
      }

      id = R.id.pl_ambient1;
      ImageView plAmbient1 = ViewBindings.findChildViewById(rootView, id);
      if (plAmbient1 == null) {
        break missingId;
      }

      id = R.id.pl_ambient2;
      ImageView plAmbient2 = ViewBindings.findChildViewById(rootView, id);
      if (plAmbient2 == null) {
        break missingId;
      }

      // The result is assigned as a ShapeableImageView, so a view with this id but of an
      // incompatible class fails with ClassCastException here instead of yielding null.
      id = R.id.pl_channel_avatar;
      ShapeableImageView plChannelAvatar = ViewBindings.findChildViewById(rootView, id);
      if (plChannelAvatar == null) {
        break missingId;
      }

      id = R.id.pl_channel_name;
      TextView plChannelName = ViewBindings.findChildViewById(rootView, id);
      if (plChannelName == null) {
        break missingId;
      }

      id = R.id.playlist_thumbnail;
      ImageView playlistThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (playlistThumbnail == null) {
        break missingId;
      }

      id = R.id.playlist_title_y;
      TextView playlistTitleY = ViewBindings.findChildViewById(rootView, id);
      if (playlistTitleY == null) {
        break missingId;
      }

      id = R.id.video_count;
      TextView videoCount = ViewBindings.findChildViewById(rootView, id);
      if (videoCount == null) {
        break missingId;
      }

      // All nine lookups have passed before the root is cast and the binding is built.
      return new PlaylistsRowYBinding((ConstraintLayout) rootView, moreOptionsY, plChannelAvatar,
          plChannelName, playlistThumbnail, playlistTitleY, videoCount);
    }
    // id still holds the first failing lookup, for example pl_ambient2 when only the first ambient
    // image exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
