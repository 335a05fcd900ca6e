/*
 * Binds the downloaded-item row layout, exposing the thumbnail and its duration text, the title
 * and channel texts, the download progress card with its circular indicator, percentage text and
 * image, the options area, and the background and watch-progress views. inflate inflates the
 * layout and hands the root to bind. bind looks up fourteen ids in a fixed order, throws on the
 * first absent one, and passes twelve of the views plus the root to the constructor. Every field
 * is final and set once, so each row binding keeps pointing at the views of its own root.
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
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.alderia.R;

public final class ItemDownloadedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under download_background satisfies the lookup; the
   * same holds for watchProgress and watchProgressBg.
   */
  @NonNull
  public final View downloadBackground;

  @NonNull
  public final CircularProgressIndicator downloadIndicator;

  @NonNull
  public final MaterialCardView downloadProgressCard;

  @NonNull
  public final TextView itemChannelName;

  @NonNull
  public final TextView itemDownloadPercentage;

  @NonNull
  public final TextView itemDownloadTitle;

  @NonNull
  public final LinearLayout moreOptions;

  @NonNull
  public final ImageView progressDrawable;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView thumbnailDuration;

  @NonNull
  public final View watchProgress;

  @NonNull
  public final View watchProgressBg;

  public ItemDownloadedBinding(@NonNull ConstraintLayout rootView,
      @NonNull View downloadBackground, @NonNull CircularProgressIndicator downloadIndicator,
      @NonNull MaterialCardView downloadProgressCard, @NonNull TextView itemChannelName,
      @NonNull TextView itemDownloadPercentage, @NonNull TextView itemDownloadTitle,
      @NonNull LinearLayout moreOptions, @NonNull ImageView progressDrawable,
      @NonNull ImageView thumbnail, @NonNull TextView thumbnailDuration,
      @NonNull View watchProgress, @NonNull View watchProgressBg) {
    this.rootView = rootView;
    this.downloadBackground = downloadBackground;
    this.downloadIndicator = downloadIndicator;
    this.downloadProgressCard = downloadProgressCard;
    this.itemChannelName = itemChannelName;
    this.itemDownloadPercentage = itemDownloadPercentage;
    this.itemDownloadTitle = itemDownloadTitle;
    this.moreOptions = moreOptions;
    this.progressDrawable = progressDrawable;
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
  public static ItemDownloadedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the root's layout params here; attaching happens below, and a true flag
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_downloaded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out names the first missing child. With
    // item_download_title absent, id ends as that id and the seven lookups after it are skipped.
    missingId: {
      id = R.id.download_background;
      View downloadBackground = ViewBindings.findChildViewById(rootView, id);
      if (downloadBackground == null) {
        break missingId;
      }

      id = R.id.download_indicator;
      // The generic lookup is cast to CircularProgressIndicator at this assignment, so a different
      // view class under this id throws ClassCastException instead of breaking out.
      CircularProgressIndicator downloadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (downloadIndicator == null) {
        break missingId;
      }

      id = R.id.download_progress_card;
      MaterialCardView downloadProgressCard = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressCard == null) {
        break missingId;
      }

      // The guideline, like thumbnail_card further down, only has to exist; the constructor takes
      // twelve of the fourteen views found.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.item_channel_name;
      TextView itemChannelName = ViewBindings.findChildViewById(rootView, id);
      if (itemChannelName == null) {
        break missingId;
      }

      id = R.id.item_download_percentage;
      TextView itemDownloadPercentage = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadPercentage == null) {
        break missingId;
      }

      id = R.id.item_download_title;
      TextView itemDownloadTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadTitle == null) {
        break missingId;
      }

      id = R.id.more_options;
      LinearLayout moreOptions = ViewBindings.findChildViewById(rootView, id);
      if (moreOptions == null) {
        break missingId;
      }

      id = R.id.progress_drawable;
      ImageView progressDrawable = ViewBindings.findChildViewById(rootView, id);
      if (progressDrawable == null) {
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

      id = R.id.thumbnail_duration;
      TextView thumbnailDuration = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailDuration == null) {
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

      // All fourteen lookups succeeded to get here; the root cast still throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ItemDownloadedBinding((ConstraintLayout) rootView, downloadBackground,
          downloadIndicator, downloadProgressCard, itemChannelName, itemDownloadPercentage,
          itemDownloadTitle, moreOptions, progressDrawable, thumbnail, thumbnailDuration,
          watchProgress, watchProgressBg);
    }
    // The message carries the full resource name of the failing id, so a missing row child is
    // reported by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
