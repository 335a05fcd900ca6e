/*
 * Wraps the video_row_note layout, exposing the channel avatar, thumbnail, title, info text and
 * options area as fields. inflate builds the layout and hands its root to bind. bind requires
 * seven children and throws a NullPointerException naming the first one missing. Unlike the other
 * video rows, it has no duration or watch-progress views.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.alderia.R;

public final class VideoRowNoteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView channelImage;

  @NonNull
  public final LinearLayout moreOptions;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView videoInfo;

  @NonNull
  public final TextView videoTitle;

  /**
   * Parameters come in a mixed order, with thumbnail first and channelImage last, after the root.
   * thumbnail is a plain ImageView, while channelImage is a ShapeableImageView.
   */
  public VideoRowNoteBinding(@NonNull ImageView thumbnail, @NonNull LinearLayout moreOptions,
      @NonNull TextView videoInfo, @NonNull TextView videoTitle,
      @NonNull ConstraintLayout rootView, @NonNull ShapeableImageView channelImage) {
    this.rootView = rootView;
    this.channelImage = channelImage;
    this.moreOptions = moreOptions;
    this.thumbnail = thumbnail;
    this.videoInfo = videoInfo;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoRowNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoRowNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation so it can be returned to bind. Attachment, if
    // asked for, follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.video_row_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoRowNoteBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks here with id still pointing at it. A layout lacking both guideline
    // and thumbnail_card reports only guideline, since it is checked first.
    missingId: {
      id = R.id.channel_image;
      ShapeableImageView channelImage = ViewBindings.findChildViewById(rootView, id);
      if (channelImage == null) {
        break missingId;
      }

      // Required for binding, though not stored in any field.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.more_options;
      LinearLayout moreOptions = ViewBindings.findChildViewById(rootView, id);
      if (moreOptions == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.thumbnail_card;
      MaterialCardView thumbnailCard = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailCard == null) {
        break missingId;
      }

      id = R.id.video_info;
      TextView videoInfo = ViewBindings.findChildViewById(rootView, id);
      if (videoInfo == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // The cast demands a ConstraintLayout root, and any other root type throws
      // ClassCastException.
      return new VideoRowNoteBinding(thumbnail, moreOptions, videoInfo, videoTitle,
          (ConstraintLayout) rootView, channelImage);
    }
    // getResourceName turns the int id into a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
