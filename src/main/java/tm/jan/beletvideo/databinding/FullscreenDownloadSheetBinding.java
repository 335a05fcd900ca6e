/*
 * Binds the download sheet layout, exposing the channel name text, the close button, the
 * RecyclerView and the video title. inflate inflates the layout and hands its root to bind. bind
 * looks up seven ids in order, throws on the first missing one, and keeps four of them alongside
 * the root. Callers read the fields after bind returns; no lookup happens later.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alderia.R;

public final class FullscreenDownloadSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView fullscreenChannelName;

  @NonNull
  public final ImageButton fullscreenClose;

  @NonNull
  public final RecyclerView fullscreenRecycler;

  @NonNull
  public final TextView videoTitle;

  public FullscreenDownloadSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fullscreenChannelName, @NonNull ImageButton fullscreenClose,
      @NonNull RecyclerView fullscreenRecycler, @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.fullscreenChannelName = fullscreenChannelName;
    this.fullscreenClose = fullscreenClose;
    this.fullscreenRecycler = fullscreenRecycler;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscreenDownloadSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullscreenDownloadSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that attaching is decided only by the flag below; a true flag
    // with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fullscreen_download_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenDownloadSheetBinding bind(@NonNull View rootView) {
    int id;
    // id holds whatever id is being searched when a lookup fails. With fullscreen_close absent,
    // the block exits carrying that id, and the recycler, title frame and title are never
    // searched.
    missingId: {
      id = R.id.fullscreen_bottom_sheet;
      // The bottom sheet, channel row and title frame must be present too, though the constructor
      // call below takes only four of the seven views found.
      RelativeLayout fullscreenBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenBottomSheet == null) {
        break missingId;
      }

      id = R.id.fullscreen_channel;
      LinearLayout fullscreenChannel = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenChannel == null) {
        break missingId;
      }

      id = R.id.fullscreen_channel_name;
      TextView fullscreenChannelName = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenChannelName == null) {
        break missingId;
      }

      id = R.id.fullscreen_close;
      ImageButton fullscreenClose = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenClose == null) {
        break missingId;
      }

      id = R.id.fullscreen_recycler;
      RecyclerView fullscreenRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenRecycler == null) {
        break missingId;
      }

      id = R.id.title_frame;
      LinearLayout titleFrame = ViewBindings.findChildViewById(rootView, id);
      if (titleFrame == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // Reaching this line means all seven ids resolved; the cast then needs the root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new FullscreenDownloadSheetBinding((ConstraintLayout) rootView, fullscreenChannelName,
          fullscreenClose, fullscreenRecycler, videoTitle);
    }
    // The full resource name of the failing id goes into the message, so a layout edit that drops
    // a required child is reported by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
