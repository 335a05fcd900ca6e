/*
 * Binds the queue sheet layout, exposing the channel image, name and TickerView count, the close
 * and subscribe buttons, the RecyclerView and the video title. Both inflate overloads end in bind.
 * bind walks ten ids in a fixed order, throws on the first one it cannot find, and passes seven
 * found views plus the root to the constructor. The fields are final, so one binding always refers
 * to the views of the root it was built from.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.alderia.R;

import tm.jan.beletvideo.ui.views.ticker.TickerView;

public final class FullscreenQueueSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView fullscreenChannelImage;

  @NonNull
  public final TextView fullscreenChannelName;

  @NonNull
  public final TickerView fullscreenChannelSubCount;

  @NonNull
  public final ImageButton fullscreenClose;

  @NonNull
  public final RecyclerView fullscreenRecycler;

  @NonNull
  public final MaterialButton fullscreenSubscribe;

  @NonNull
  public final TextView videoTitle;

  public FullscreenQueueSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView fullscreenChannelImage,
      @NonNull TextView fullscreenChannelName, @NonNull TickerView fullscreenChannelSubCount,
      @NonNull ImageButton fullscreenClose, @NonNull RecyclerView fullscreenRecycler,
      @NonNull MaterialButton fullscreenSubscribe, @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.fullscreenChannelImage = fullscreenChannelImage;
    this.fullscreenChannelName = fullscreenChannelName;
    this.fullscreenChannelSubCount = fullscreenChannelSubCount;
    this.fullscreenClose = fullscreenClose;
    this.fullscreenRecycler = fullscreenRecycler;
    this.fullscreenSubscribe = fullscreenSubscribe;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscreenQueueSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullscreenQueueSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only shapes the root's layout params; the view is attached by hand
    // afterwards, and a true attachToParent with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fullscreen_queue_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenQueueSheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written and id is updated before each one, so the error always
    // names the earliest missing child. If fullscreen_subscribe is absent, id ends as that id and
    // title_frame and video_title are not searched.
    missingId: {
      id = R.id.fullscreen_bottom_sheet;
      RelativeLayout fullscreenBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenBottomSheet == null) {
        break missingId;
      }

      id = R.id.fullscreen_channel;
      LinearLayout fullscreenChannel = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenChannel == null) {
        break missingId;
      }

      id = R.id.fullscreen_channel_image;
      ShapeableImageView fullscreenChannelImage = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenChannelImage == null) {
        break missingId;
      }

      id = R.id.fullscreen_channel_name;
      TextView fullscreenChannelName = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenChannelName == null) {
        break missingId;
      }

      id = R.id.fullscreen_channel_subCount;
      // The generic lookup is cast to the declared type at this assignment, so a view of another
      // class under fullscreen_channel_subCount throws ClassCastException here rather than
      // returning null.
      TickerView fullscreenChannelSubCount = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenChannelSubCount == null) {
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

      id = R.id.fullscreen_subscribe;
      MaterialButton fullscreenSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenSubscribe == null) {
        break missingId;
      }

      // title_frame, like the bottom sheet and channel row, only has to exist; the constructor
      // call below takes seven of the ten views found.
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

      // The root cast requires a ConstraintLayout; any other root type throws ClassCastException
      // even when every child was found.
      return new FullscreenQueueSheetBinding((ConstraintLayout) rootView, fullscreenChannelImage,
          fullscreenChannelName, fullscreenChannelSubCount, fullscreenClose, fullscreenRecycler,
          fullscreenSubscribe, videoTitle);
    }
    // The exception carries the full resource name of the failing id, so the message says which
    // child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
