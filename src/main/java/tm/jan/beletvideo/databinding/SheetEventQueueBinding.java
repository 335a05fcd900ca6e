/*
 * Binds the sheet_event_queue layout, a ConstraintLayout holding a RelativeLayout, two
 * LinearLayouts, two text views, a ShapeableImageView, a TickerView, a close ImageButton, a
 * MaterialButton and a RecyclerView. Both inflate overloads create the view tree and delegate to
 * bind. bind walks ten ids in a fixed order and needs all ten present. Only seven are kept as
 * fields beside the root, so the RelativeLayout and both LinearLayouts are checked but not
 * reachable through this binding.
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

public final class SheetEventQueueBinding implements ViewBinding {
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

  public SheetEventQueueBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView fullscreenChannelImage,
      @NonNull TextView fullscreenChannelName,
      @NonNull TickerView fullscreenChannelSubCount, @NonNull ImageButton fullscreenClose,
      @NonNull RecyclerView fullscreenRecycler, @NonNull MaterialButton fullscreenSubscribe,
      @NonNull TextView videoTitle) {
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
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetEventQueueBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached tree whose root has no parent layout params; the caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetEventQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Passing true to the inflater instead would
    // return the parent rather than the sheet's root, and bind needs the root.
    View root = inflater.inflate(R.layout.sheet_event_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetEventQueueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Every lookup records its id first, so whichever check fails first decides the id named in
      // the exception.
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

      // The resource name is mixed case, fullscreen_channel_subCount. The layout's id must match
      // it exactly, or binding stops here.
      id = R.id.fullscreen_channel_subCount;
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

      // Reached only when all ten lookups succeeded. The root must be a ConstraintLayout for the
      // cast to hold, and the argument order must follow the constructor's parameter list.
      return new SheetEventQueueBinding((ConstraintLayout) rootView, fullscreenChannelImage,
          fullscreenChannelName, fullscreenChannelSubCount, fullscreenClose, fullscreenRecycler,
          fullscreenSubscribe, videoTitle);
    }
    // For example, a missing fullscreen_recycler yields a message ending in
    // ":id/fullscreen_recycler".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
