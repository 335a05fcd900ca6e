/*
 * Exposes the autoplay countdown overlay's views on a FrameLayout root. These are the cancel and
 * play-next MaterialButtons, the channel name, current state, duration and title TextViews, and
 * the thumbnail ImageView. bind looks up nine IDs in order and passes seven of them to the
 * constructor. The guideline and the thumbnail card must exist but are not stored. Any absent ID
 * ends bind with a NullPointerException naming that ID.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.alderia.R;

public final class AutoplayCountdownBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final TextView currentState;

  @NonNull
  public final MaterialButton playNext;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView thumbnailDuration;

  @NonNull
  public final TextView videoTitle;

  /**
   * Four parameters are TextViews and two are MaterialButtons, so type checking cannot catch a
   * swap among them. bind supplies them in the same order as its lookups.
   */
  public AutoplayCountdownBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton cancel,
      @NonNull TextView channelName, @NonNull TextView currentState,
      @NonNull MaterialButton playNext, @NonNull ImageView thumbnail,
      @NonNull TextView thumbnailDuration, @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.channelName = channelName;
    this.currentState = currentState;
    this.playNext = playNext;
    this.thumbnail = thumbnail;
    this.thumbnailDuration = thumbnailDuration;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoplayCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoplayCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is left to addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.autoplay_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoplayCountdownBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // id is reassigned before each lookup, so a break reports the view just tried. For example,
      // with current_state and video_title both absent, only current_state is named.
      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.channel_name;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.current_state;
      TextView currentState = ViewBindings.findChildViewById(rootView, id);
      if (currentState == null) {
        break missingId;
      }

      // The Guideline is a ConstraintLayout helper. It must be present under the root for bind to
      // succeed, yet it is not passed to the constructor.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // playNext uses a camelCase ID, so in the error message its resource name reads id/playNext.
      id = R.id.playNext;
      MaterialButton playNext = ViewBindings.findChildViewById(rootView, id);
      if (playNext == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The thumbnail card, like the guideline, is checked only for presence. Its absence still
      // makes bind throw before the thumbnail_duration and video_title lookups run.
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

      // The root is cast to FrameLayout to match rootView's type; any other root element raises
      // ClassCastException.
      return new AutoplayCountdownBinding((FrameLayout) rootView, cancel, channelName, currentState,
          playNext, thumbnail, thumbnailDuration, videoTitle);
    }
    // getResourceName turns the stored ID into its package:type/entry name, so the message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
