/*
 * Gives typed access to the views of the fragment_event_desc layout, including the app's
 * ReadMoreTextView and TickerView widgets. inflate builds the tree from the resource and passes it
 * to bind. bind finds sixteen children by ID in a fixed order and throws at the first one missing,
 * naming its resource. Eleven of them are stored as fields alongside the ConstraintLayout root.
 * desc_card, desc_channel_linear, descFragContainer, desc_upload, desc_views and views_title are
 * only checked for presence.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.android.material.imageview.ShapeableImageView;
import com.alderia.R;

import tm.jan.beletvideo.ui.views.ReadMoreTextView;
import tm.jan.beletvideo.ui.views.ticker.TickerView;

public final class FragmentEventDescBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot; bind needs it to be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView channelImage;

  @NonNull
  public final LinearLayout channelLayout;

  @NonNull
  public final TextView channelName;

  /**
   * Typed as TickerView, so a layout that declares another widget type under this ID would fail
   * when the lookup result is assigned.
   */
  @NonNull
  public final TickerView channelSubCount;

  @NonNull
  public final ProgressBar descProgress;

  /**
   * Typed as the app's ReadMoreTextView rather than a plain TextView, so callers get that class's
   * own API.
   */
  @NonNull
  public final ReadMoreTextView description;

  @NonNull
  public final LinearLayout lnLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView uploadDay;

  @NonNull
  public final TextView uploadYear;

  @NonNull
  public final TickerView views;

  /**
   * The parameter order matches the field order; bind passes its verified views in this same
   * sequence.
   */
  public FragmentEventDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView channelImage, @NonNull LinearLayout channelLayout,
      @NonNull TextView channelName, @NonNull TickerView channelSubCount,
      @NonNull ProgressBar descProgress, @NonNull ReadMoreTextView description,
      @NonNull LinearLayout lnLayout, @NonNull TextView title, @NonNull TextView uploadDay,
      @NonNull TextView uploadYear, @NonNull TickerView views) {
    this.rootView = rootView;
    this.channelImage = channelImage;
    this.channelLayout = channelLayout;
    this.channelName = channelName;
    this.channelSubCount = channelSubCount;
    this.descProgress = descProgress;
    this.description = description;
    this.lnLayout = lnLayout;
    this.title = title;
    this.uploadDay = uploadDay;
    this.uploadYear = uploadYear;
    this.views = views;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventDescBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params. The manual addView needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_event_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventDescBinding bind(@NonNull View rootView) {
    // Holds the most recent ID, which identifies the missing view after an early break.
    int id;
    missingId: {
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

      // desc_card must exist for bind to succeed, but it is not kept.
      id = R.id.desc_card;
      MaterialCardView descCard = ViewBindings.findChildViewById(rootView, id);
      if (descCard == null) {
        break missingId;
      }

      id = R.id.desc_channel_linear;
      LinearLayout descChannelLinear = ViewBindings.findChildViewById(rootView, id);
      if (descChannelLinear == null) {
        break missingId;
      }

      // The scroll container is checked for presence only. Its ID is camel case, unlike most IDs
      // here, so the lookup must use that exact spelling.
      id = R.id.descFragContainer;
      NestedScrollView descFragContainer = ViewBindings.findChildViewById(rootView, id);
      if (descFragContainer == null) {
        break missingId;
      }

      id = R.id.desc_progress;
      ProgressBar descProgress = ViewBindings.findChildViewById(rootView, id);
      if (descProgress == null) {
        break missingId;
      }

      // desc_upload and desc_views are both required and both dropped after the check.
      id = R.id.desc_upload;
      LinearLayout descUpload = ViewBindings.findChildViewById(rootView, id);
      if (descUpload == null) {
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

      id = R.id.upload_year;
      TextView uploadYear = ViewBindings.findChildViewById(rootView, id);
      if (uploadYear == null) {
        break missingId;
      }

      id = R.id.views;
      TickerView views = ViewBindings.findChildViewById(rootView, id);
      if (views == null) {
        break missingId;
      }

      // views_title is the final required child; lookups stop at the first miss, so a layout
      // missing an earlier view never reaches this one.
      id = R.id.views_title;
      TextView viewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewsTitle == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the arguments are the eleven kept
      // children.
      return new FragmentEventDescBinding((ConstraintLayout) rootView, channelImage, channelLayout,
          channelName, channelSubCount, descProgress, description, lnLayout, title, uploadDay,
          uploadYear, views);
    }
    // Example: if upload_year is absent, id still holds R.id.upload_year when the block is left,
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
