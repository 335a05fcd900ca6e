/*
 * Binds the fragment_video_desc layout, rooted in a ConstraintLayout, to typed references. These
 * cover the channel image, name and TickerView count, two Chips, the country card, like and view
 * TickerViews, title, upload day and a ReadMoreTextView description. inflate builds the tree and
 * passes the root to bind. bind resolves twenty-three ids in a fixed sequence and stores fourteen
 * of the found views plus the root; nine others are required but dropped. The first id not found
 * aborts binding with an exception naming it.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.alderia.R;

import tm.jan.beletvideo.ui.views.ReadMoreTextView;
import tm.jan.beletvideo.ui.views.ticker.TickerView;

public final class FragmentVideoDescBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView channelImage;

  @NonNull
  public final TextView channelName;

  /**
   * channelSubCount, likes and views are TickerView instances, so the layout must declare those
   * three ids with that class or bind throws ClassCastException.
   */
  @NonNull
  public final TickerView channelSubCount;

  @NonNull
  public final Chip chipChAbout;

  @NonNull
  public final Chip chipChVideos;

  @NonNull
  public final TextView country;

  @NonNull
  public final MaterialCardView countryCard;

  @NonNull
  public final ProgressBar descProgress;

  /**
   * Declared as ReadMoreTextView, so the description id must resolve to that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ReadMoreTextView description;

  @NonNull
  public final TickerView likes;

  /**
   * lnLayout is kept, while channel_layout, desc_channel_linear, desc_like and desc_views, also
   * LinearLayouts, are only verified in bind.
   */
  @NonNull
  public final LinearLayout lnLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView uploadDay;

  @NonNull
  public final TickerView views;

  /**
   * Several parameters share a type (four TextViews, three TickerViews, two Chips), so a swap
   * among them would compile unnoticed; the order must match bind's call.
   */
  public FragmentVideoDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView channelImage, @NonNull TextView channelName,
      @NonNull TickerView channelSubCount, @NonNull Chip chipChAbout, @NonNull Chip chipChVideos,
      @NonNull TextView country, @NonNull MaterialCardView countryCard,
      @NonNull ProgressBar descProgress, @NonNull ReadMoreTextView description,
      @NonNull TickerView likes, @NonNull LinearLayout lnLayout, @NonNull TextView title,
      @NonNull TextView uploadDay, @NonNull TickerView views) {
    this.rootView = rootView;
    this.channelImage = channelImage;
    this.channelName = channelName;
    this.channelSubCount = channelSubCount;
    this.chipChAbout = chipChAbout;
    this.chipChVideos = chipChVideos;
    this.country = country;
    this.countryCard = countryCard;
    this.descProgress = descProgress;
    this.description = description;
    this.likes = likes;
    this.lnLayout = lnLayout;
    this.title = title;
    this.uploadDay = uploadDay;
    this.views = views;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; parent only supplies layout params, and addView below attaches the root
    // when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_video_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoDescBinding bind(@NonNull View rootView) {
    // Each required child is looked up in layout order; the first missing id is reported.
    int id;
    missingId: {
      // ch_options_scroll is checked but not kept; the nine unstored lookups in this method only
      // make their ids mandatory in the layout.
      id = R.id.ch_options_scroll;
      HorizontalScrollView chOptionsScroll = ViewBindings.findChildViewById(rootView, id);
      if (chOptionsScroll == null) {
        break missingId;
      }

      id = R.id.channel_image;
      ShapeableImageView channelImage = ViewBindings.findChildViewById(rootView, id);
      if (channelImage == null) {
        break missingId;
      }

      id = R.id.channel_layout;
      LinearLayout channelLayout = ViewBindings.findChildViewById(rootView, id);
      if (channelLayout == null) {
        break missingId;
      }

      id = R.id.channel_name;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.channel_sub_count;
      TickerView channelSubCount = ViewBindings.findChildViewById(rootView, id);
      if (channelSubCount == null) {
        break missingId;
      }

      id = R.id.chip_ch_about;
      Chip chipChAbout = ViewBindings.findChildViewById(rootView, id);
      if (chipChAbout == null) {
        break missingId;
      }

      id = R.id.chip_ch_videos;
      Chip chipChVideos = ViewBindings.findChildViewById(rootView, id);
      if (chipChVideos == null) {
        break missingId;
      }

      id = R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.country_card;
      MaterialCardView countryCard = ViewBindings.findChildViewById(rootView, id);
      if (countryCard == null) {
        break missingId;
      }

      id = R.id.desc_channel_linear;
      LinearLayout descChannelLinear = ViewBindings.findChildViewById(rootView, id);
      if (descChannelLinear == null) {
        break missingId;
      }

      // A NestedScrollView looked up only to confirm it exists; the search covers the root's
      // descendants, not the root itself, so this id cannot belong to the root.
      id = R.id.descFragContainer;
      NestedScrollView descFragContainer = ViewBindings.findChildViewById(rootView, id);
      if (descFragContainer == null) {
        break missingId;
      }

      id = R.id.desc_like;
      LinearLayout descLike = ViewBindings.findChildViewById(rootView, id);
      if (descLike == null) {
        break missingId;
      }

      id = R.id.desc_progress;
      ProgressBar descProgress = ViewBindings.findChildViewById(rootView, id);
      if (descProgress == null) {
        break missingId;
      }

      id = R.id.desc_views;
      LinearLayout descViews = ViewBindings.findChildViewById(rootView, id);
      if (descViews == null) {
        break missingId;
      }

      id = R.id.description;
      ReadMoreTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // dsChipGroup is required but unstored; chipChAbout and chipChVideos are found by their own
      // ids and stored directly, independent of the group.
      id = R.id.ds_chip_group;
      ChipGroup dsChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (dsChipGroup == null) {
        break missingId;
      }

      id = R.id.like_title;
      TextView likeTitle = ViewBindings.findChildViewById(rootView, id);
      if (likeTitle == null) {
        break missingId;
      }

      id = R.id.likes;
      TickerView likes = ViewBindings.findChildViewById(rootView, id);
      if (likes == null) {
        break missingId;
      }

      id = R.id.ln_layout;
      LinearLayout lnLayout = ViewBindings.findChildViewById(rootView, id);
      if (lnLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.upload_day;
      TextView uploadDay = ViewBindings.findChildViewById(rootView, id);
      if (uploadDay == null) {
        break missingId;
      }

      id = R.id.views;
      TickerView views = ViewBindings.findChildViewById(rootView, id);
      if (views == null) {
        break missingId;
      }

      id = R.id.views_title;
      TextView viewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewsTitle == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeed; the root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentVideoDescBinding((ConstraintLayout) rootView, channelImage, channelName,
          channelSubCount, chipChAbout, chipChVideos, country, countryCard, descProgress,
          description, likes, lnLayout, title, uploadDay, views);
    }
    // For example, if views_title, the last id checked, is missing, every other view has been
    // found, id holds R.id.views_title and the message ends with package:id/views_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
