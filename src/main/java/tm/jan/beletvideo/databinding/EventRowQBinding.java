/*
 * Binds the event_row_q layout, which holds a channel name, a video title and a thumbnail, to
 * typed fields on a constraint-layout root. bind checks five ids in order and keeps three views.
 * It checks the stream status image and the thumbnail card only for presence. As in the
 * constructor, the root comes last in the argument list, after the thumbnail and both texts.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.alderia.R;

public final class EventRowQBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView videoTitle;

  /**
   * The thumbnail comes first and the root last; channelName and videoTitle are both TextView, so
   * the compiler cannot catch a swap between them.
   */
  public EventRowQBinding(@NonNull ImageView thumbnail, @NonNull TextView channelName,
      @NonNull TextView videoTitle, @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.channelName = channelName;
    this.thumbnail = thumbnail;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EventRowQBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventRowQBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached; addView below attaches it only on request and needs a
    // non-null parent when it does.
    View root = inflater.inflate(R.layout.event_row_q, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventRowQBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block carries the failing id out through id as soon as any lookup returns null.
    missingId: {
      id = R.id.channel_name;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      // stream_status must exist but is not stored, unlike thumbnail, which is looked up next.
      id = R.id.stream_status;
      ImageView streamStatus = ViewBindings.findChildViewById(rootView, id);
      if (streamStatus == null) {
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

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; the arguments follow the constructor's order,
      // with the root last.
      return new EventRowQBinding(thumbnail, channelName, videoTitle,
          (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If video_title is the only missing view, the four earlier checks succeed and the message
    // ends in id/video_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
