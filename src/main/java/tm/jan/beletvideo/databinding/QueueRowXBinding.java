/*
 * Binds the queue_row_x layout: a thumbnail with a duration label, a video title, a channel name,
 * and two plain views that carry a watch-progress bar and its background. inflate creates the
 * detached view, optionally adds it to a parent, then calls bind. bind resolves seven ids and
 * keeps six of the views. It throws as soon as one id is absent, so a binding returned by bind
 * holds no null field.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.alderia.R;

public final class QueueRowXBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView channelName;

  public final ImageView thumbnail;

  public final TextView thumbnailDuration;

  public final TextView videoTitle;

  /**
   * Typed as a plain View because nothing here needs more; callers adjust it through general View
   * properties.
   */
  public final View watchProgress;

  public final View watchProgressBg;

  /**
   * The root is the first parameter, then the children in the same order as the field
   * declarations.
   */
  public QueueRowXBinding(ConstraintLayout rootView, TextView channelName, ImageView thumbnail,
      TextView thumbnailDuration, TextView videoTitle, View watchProgress, View watchProgressBg) {
    this.rootView = rootView;
    this.channelName = channelName;
    this.thumbnail = thumbnail;
    this.thumbnailDuration = thumbnailDuration;
    this.videoTitle = videoTitle;
    this.watchProgress = watchProgress;
    this.watchProgressBg = watchProgressBg;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching the result.
   */
  public static QueueRowXBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached and added manually only when attachToParent is true, which
   * needs a non-null parent.
   */
  public static QueueRowXBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.queue_row_x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static QueueRowXBinding bind(View rootView) {
    int id;
    // Ids are checked in the order below. The first that resolves to null stops the search with id
    // set to it, for example watch_progress_bg when that is the only absent one.
    missingId: {
      id = R.id.channel_name;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // thumbnail_card must be present as a MaterialCardView for bind to succeed, but the binding
      // does not store it.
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

      // Both progress views are fetched as View, so any view class under these ids is accepted.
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

      // The root is cast to ConstraintLayout only after all seven lookups succeed.
      return new QueueRowXBinding((ConstraintLayout) rootView, channelName, thumbnail,
          thumbnailDuration, videoTitle, watchProgress, watchProgressBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
