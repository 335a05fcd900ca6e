/*
 * Provides typed fields for the video_row_x layout: channel name, title, duration, thumbnail,
 * options area and the watch-progress pair. Layouts are created with inflate, which passes the
 * root to bind, or bound directly from an existing root. bind checks eight children in order, the
 * thumbnail card among them without a field, and throws on the first one not found.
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

import com.google.android.material.card.MaterialCardView;
import com.alderia.R;

public final class VideoRowXBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final LinearLayout moreOptions;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView thumbnailDuration;

  @NonNull
  public final TextView videoTitle;

  @NonNull
  public final View watchProgress;

  @NonNull
  public final View watchProgressBg;

  /**
   * Argument order is the progress views, thumbnail and options, then the text views and finally
   * the root. It does not match field order.
   */
  public VideoRowXBinding(@NonNull View watchProgress, @NonNull View watchProgressBg,
      @NonNull ImageView thumbnail, @NonNull LinearLayout moreOptions,
      @NonNull TextView channelName, @NonNull TextView thumbnailDuration,
      @NonNull TextView videoTitle, @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.channelName = channelName;
    this.moreOptions = moreOptions;
    this.thumbnail = thumbnail;
    this.thumbnailDuration = thumbnailDuration;
    this.videoTitle = videoTitle;
    this.watchProgress = watchProgress;
    this.watchProgressBg = watchProgressBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoRowXBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoRowXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attachToRoot false lets it supply layout params, yet
    // inflate still returns the root itself. The addView below then needs a non-null parent.
    View root = inflater.inflate(R.layout.video_row_x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoRowXBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and each sets id first. So with both thumbnail and video_title
    // missing, the exception names thumbnail, the earlier check.
    missingId: {
      id = R.id.channel_name;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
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

      // Presence check only: a missing card aborts binding.
      id = R.id.thumbnail_card;
      MaterialCardView thumbnailCard = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailCard == null) {
        break missingId;
      }

      id = R.id.thumbnail_duration;
      TextView thumbnailDuration = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailDuration == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      id = R.id.watch_progress;
      View watchProgress = ViewBindings.findChildViewById(rootView, id);
      if (watchProgress == null) {
        break missingId;
      }

      id = R.id.watch_progress_bg;
      View watchProgressBg = ViewBindings.findChildViewById(rootView, id);
      if (watchProgressBg == null) {
        break missingId;
      }

      // Every lookup passed, so all fields are non-null. The root cast throws ClassCastException
      // if the layout's top view is not a ConstraintLayout.
      return new VideoRowXBinding(watchProgress, watchProgressBg, thumbnail, moreOptions,
          channelName, thumbnailDuration, videoTitle, (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
