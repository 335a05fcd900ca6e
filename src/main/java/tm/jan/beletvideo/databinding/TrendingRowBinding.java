/*
 * Binds the trending_row layout and exposes the ConstraintLayout root plus eight child views: a
 * channel image, an options container, channel and title text, a thumbnail, duration text, and two
 * plain views for watch progress and its background. It has a single inflate overload, which never
 * attaches the root to the parent. bind checks nine ids in a fixed order, keeps eight of them, and
 * throws a NullPointerException naming the first one missing.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.alderia.R;

public final class TrendingRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView channelImage;

  @NonNull
  public final LinearLayout moreOptions;

  @NonNull
  public final TextView textViewChannel;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView thumbnailDuration;

  /**
   * Typed as plain View, so only View methods such as sizing and visibility are available without
   * a cast.
   */
  @NonNull
  public final View watchProgress;

  @NonNull
  public final View watchProgressBg;

  public TrendingRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView channelImage, @NonNull LinearLayout moreOptions,
      @NonNull TextView textViewChannel, @NonNull TextView textViewTitle,
      @NonNull ImageView thumbnail, @NonNull TextView thumbnailDuration,
      @NonNull View watchProgress, @NonNull View watchProgressBg) {
    this.rootView = rootView;
    this.channelImage = channelImage;
    this.moreOptions = moreOptions;
    this.textViewChannel = textViewChannel;
    this.textViewTitle = textViewTitle;
    this.thumbnail = thumbnail;
    this.thumbnailDuration = thumbnailDuration;
    this.watchProgress = watchProgress;
    this.watchProgressBg = watchProgressBg;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TrendingRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent may be null; when given, it only supplies layout parameters, and the root is never
    // added to it here.
    return bind(inflater.inflate(R.layout.trending_row, parent, false));
  }

  @NonNull
  public static TrendingRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.channel_image;
      ShapeableImageView channelImage = ViewBindings.findChildViewById(rootView, id);
      if (channelImage == null) {
        break missingId;
      }

      id = R.id.more_options;
      LinearLayout moreOptions = ViewBindings.findChildViewById(rootView, id);
      if (moreOptions == null) {
        break missingId;
      }

      id = R.id.textView_channel;
      TextView textViewChannel = ViewBindings.findChildViewById(rootView, id);
      if (textViewChannel == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // thumbnail_card is required for bind to succeed but is not stored as a field.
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

      // watch_progress and watch_progress_bg are looked up as plain View, so the layout may use
      // any view class for them.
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

      // The root cast throws ClassCastException unless the layout's root is a ConstraintLayout;
      // the arguments follow the constructor's field order.
      return new TrendingRowBinding((ConstraintLayout) rootView, channelImage, moreOptions,
          textViewChannel, textViewTitle, thumbnail, thumbnailDuration, watchProgress,
          watchProgressBg);
    }
    // Reached only by a break, so id is the first of the nine lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
