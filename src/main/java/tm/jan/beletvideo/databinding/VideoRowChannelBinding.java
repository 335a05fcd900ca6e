/*
 * Binds the video_row_channel layout, whose views carry a _ch suffix, to typed fields for the
 * thumbnail, duration, title, info text, options area and watch-progress pair. inflate creates the
 * layout and passes its root to bind. bind checks nine children in a fixed order and throws at the
 * first absent one. Both the guideline and the thumbnail card are required, even though the
 * binding stores neither.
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
import com.alderia.R;

public final class VideoRowChannelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout moreOptionsCh;

  @NonNull
  public final TextView thumbDurationCh;

  @NonNull
  public final ImageView thumbnailCh;

  @NonNull
  public final TextView videoInfoCh;

  @NonNull
  public final TextView videoTitleCh;

  @NonNull
  public final View watchProgress;

  @NonNull
  public final View watchProgressBg;

  /**
   * The first two arguments are the progress views and the last is the root, unlike the field
   * order. Both progress views are plain View, so swapping watchProgress and watchProgressBg would
   * still compile.
   */
  public VideoRowChannelBinding(@NonNull View watchProgress, @NonNull View watchProgressBg,
      @NonNull ImageView thumbnailCh, @NonNull LinearLayout moreOptionsCh,
      @NonNull TextView thumbDurationCh, @NonNull TextView videoInfoCh,
      @NonNull TextView videoTitleCh, @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.moreOptionsCh = moreOptionsCh;
    this.thumbDurationCh = thumbDurationCh;
    this.thumbnailCh = thumbnailCh;
    this.videoInfoCh = videoInfoCh;
    this.videoTitleCh = videoTitleCh;
    this.watchProgress = watchProgress;
    this.watchProgressBg = watchProgressBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoRowChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a root with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoRowChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root for bind. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.video_row_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoRowChannelBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned before each search, the throw below always reports the lookup that
    // failed. For instance, it reports R.id.thumb_duration_ch when only that view is missing.
    missingId: {
      id = R.id.guideline_ch;
      Guideline guidelineCh = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCh == null) {
        break missingId;
      }

      id = R.id.more_options_ch;
      LinearLayout moreOptionsCh = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsCh == null) {
        break missingId;
      }

      id = R.id.thumb_duration_ch;
      TextView thumbDurationCh = ViewBindings.findChildViewById(rootView, id);
      if (thumbDurationCh == null) {
        break missingId;
      }

      // thumbnail_card has the same name as in the other row layouts, but it is looked up only
      // among this root's children.
      id = R.id.thumbnail_card;
      MaterialCardView thumbnailCard = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailCard == null) {
        break missingId;
      }

      id = R.id.thumbnail_ch;
      ImageView thumbnailCh = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailCh == null) {
        break missingId;
      }

      id = R.id.video_info_ch;
      TextView videoInfoCh = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoCh == null) {
        break missingId;
      }

      id = R.id.video_title_ch;
      TextView videoTitleCh = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleCh == null) {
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

      // Reached only when all nine lookups succeeded. The root must be a ConstraintLayout or the
      // cast throws.
      return new VideoRowChannelBinding(watchProgress, watchProgressBg, thumbnailCh, moreOptionsCh,
          thumbDurationCh, videoInfoCh, videoTitleCh, (ConstraintLayout) rootView);
    }
    // The name comes from the root's resources, so the message is readable instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
