/*
 * Binds the playlists_carousel_x layout, exposing a thumbnail ImageView, a moreOptionsH
 * LinearLayout and three text views: plChannelH, playlistTitleH and videoCountH. bind verifies
 * eight children by id and keeps five of them plus the root. The card_thumbnail_h wrapper and the
 * two ambient image views must exist but get no fields. A missing child throws with its resource
 * name.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alderia.R;

public final class PlaylistsCarouselXBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout moreOptionsH;

  @NonNull
  public final TextView plChannelH;

  @NonNull
  public final ImageView playlistThumbnailH;

  @NonNull
  public final TextView playlistTitleH;

  @NonNull
  public final TextView videoCountH;

  /**
   * Unlike the field order, this constructor takes the thumbnail first and the root last. The call
   * in bind matches that order, so swapping arguments of the same type, such as the three
   * TextViews, would compile yet bind the wrong views.
   */
  public PlaylistsCarouselXBinding(@NonNull ImageView playlistThumbnailH,
      @NonNull LinearLayout moreOptionsH, @NonNull TextView plChannelH,
      @NonNull TextView playlistTitleH, @NonNull TextView videoCountH,
      @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.moreOptionsH = moreOptionsH;
    this.plChannelH = plChannelH;
    this.playlistThumbnailH = playlistThumbnailH;
    this.playlistTitleH = playlistTitleH;
    this.videoCountH = videoCountH;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistsCarouselXBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistsCarouselXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.playlists_carousel_x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistsCarouselXBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_thumbnail_h;
      // card_thumbnail_h is typed as ConstraintLayout and required, but not kept.
      ConstraintLayout cardThumbnailH = ViewBindings.findChildViewById(rootView, id);
      if (cardThumbnailH == null) {
        break missingId;
      }

      id = R.id.more_options_h;
      LinearLayout moreOptionsH = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsH == null) {
        break missingId;
      }

      // Both ambient image views are presence checks only; removing either from the layout makes
      // bind throw.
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

      id = R.id.pl_channel_h;
      TextView plChannelH = ViewBindings.findChildViewById(rootView, id);
      if (plChannelH == null) {
        break missingId;
      }

      id = R.id.playlist_thumbnail_h;
      ImageView playlistThumbnailH = ViewBindings.findChildViewById(rootView, id);
      if (playlistThumbnailH == null) {
        break missingId;
      }

      id = R.id.playlist_title_h;
      TextView playlistTitleH = ViewBindings.findChildViewById(rootView, id);
      if (playlistTitleH == null) {
        break missingId;
      }

      id = R.id.video_count_h;
      TextView videoCountH = ViewBindings.findChildViewById(rootView, id);
      if (videoCountH == null) {
        break missingId;
      }

      // The root comes last and is cast to ConstraintLayout, matching the constructor's parameter
      // order; any other root type throws ClassCastException.
      return new PlaylistsCarouselXBinding(playlistThumbnailH, moreOptionsH, plChannelH,
          playlistTitleH, videoCountH, (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
