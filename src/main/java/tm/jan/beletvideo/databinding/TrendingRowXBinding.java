/*
 * Gives typed access to the child views of the trending_row_x layout, so row code can set titles,
 * thumbnails and progress without repeated lookups. The inflate methods create the layout and hand
 * the root to bind, and bind can also wrap a root inflated elsewhere. bind checks every required
 * child before building the object, so a returned binding never holds a null view.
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

public final class TrendingRowXBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView channelX;

  @NonNull
  public final LinearLayout moreOptionsX;

  @NonNull
  public final ImageView thumbnailX;

  @NonNull
  public final TextView titleX;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final View watchProgress;

  @NonNull
  public final View watchProgressBg;

  /**
   * Arguments run in a different order from the fields, with the two progress views first and the
   * root last, so direct callers must follow this signature.
   */
  public TrendingRowXBinding(@NonNull View watchProgress, @NonNull View watchProgressBg,
      @NonNull ImageView thumbnailX, @NonNull LinearLayout moreOptionsX,
      @NonNull TextView channelX, @NonNull TextView titleX, @NonNull TextView videoDuration,
      @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.channelX = channelX;
    this.moreOptionsX = moreOptionsX;
    this.thumbnailX = thumbnailX;
    this.titleX = titleX;
    this.videoDuration = videoDuration;
    this.watchProgress = watchProgress;
    this.watchProgressBg = watchProgressBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TrendingRowXBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendingRowXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching is done by hand below so
    // that bind still receives the inflated root. Passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.trending_row_x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendingRowXBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id first, so breaking out leaves id on the first absent child. For
    // example, if channel_x is found but more_options_x is not, the throw reports more_options_x.
    missingId: {
      id = R.id.channel_x;
      TextView channelX = ViewBindings.findChildViewById(rootView, id);
      if (channelX == null) {
        break missingId;
      }

      id = R.id.more_options_x;
      LinearLayout moreOptionsX = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsX == null) {
        break missingId;
      }

      // The card must exist for bind to succeed, yet no field keeps it.
      id = R.id.thumbnail_card;
      MaterialCardView thumbnailCard = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailCard == null) {
        break missingId;
      }

      id = R.id.thumbnail_x;
      ImageView thumbnailX = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailX == null) {
        break missingId;
      }

      id = R.id.title_x;
      TextView titleX = ViewBindings.findChildViewById(rootView, id);
      if (titleX == null) {
        break missingId;
      }

      id = R.id.video_duration;
      TextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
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

      // The root is cast to ConstraintLayout, so a root of another type fails here with
      // ClassCastException even after every child was found.
      return new TrendingRowXBinding(watchProgress, watchProgressBg, thumbnailX, moreOptionsX,
          channelX, titleX, videoDuration, (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
