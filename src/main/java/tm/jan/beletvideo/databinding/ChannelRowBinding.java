/*
 * Binds the channel_row layout by finding its more-options container, channel image, name,
 * subscriber TickerView and subscribe button under a ConstraintLayout root and keeping them in
 * final fields. The inflate overloads build the layout and pass its root to bind. bind checks
 * seven child ids in a fixed order and stops at the first absent one, which it reports by resource
 * name in a NullPointerException. Two of the checked views, the guideline and the channel info
 * container, must be present for binding to succeed but are not kept in any field.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.alderia.R;

import tm.jan.beletvideo.ui.views.ticker.TickerView;

public final class ChannelRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout chMoreOptions;

  @NonNull
  public final ShapeableImageView searchChannelImage;

  @NonNull
  public final TextView searchChannelName;

  @NonNull
  public final TickerView searchChannelSubs;

  @NonNull
  public final MaterialButton searchSubButton;

  /**
   * Every parameter has its own view type, so arguments in the wrong order fail to compile instead
   * of filling the wrong field.
   */
  public ChannelRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout chMoreOptions, @NonNull ShapeableImageView searchChannelImage,
      @NonNull TextView searchChannelName, @NonNull TickerView searchChannelSubs,
      @NonNull MaterialButton searchSubButton) {
    this.rootView = rootView;
    this.chMoreOptions = chMoreOptions;
    this.searchChannelImage = searchChannelImage;
    this.searchChannelName = searchChannelName;
    this.searchChannelSubs = searchChannelSubs;
    this.searchSubButton = searchSubButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot stays false so that inflate
    // returns the row itself, and addView attaches it when asked.
    View root = inflater.inflate(R.layout.channel_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelRowBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below with id still
    // set to the id that failed.
    missingId: {
      id = R.id.ch_more_options;
      LinearLayout chMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (chMoreOptions == null) {
        break missingId;
      }

      // The guideline is looked up only so that a layout without it fails here; after the check it
      // is discarded.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.search_channel_image;
      ShapeableImageView searchChannelImage = ViewBindings.findChildViewById(rootView, id);
      if (searchChannelImage == null) {
        break missingId;
      }

      // Like the guideline, the channel info container is required but not kept: if it is missing,
      // bind throws before the name lookup runs.
      id = R.id.search_channel_info;
      LinearLayout searchChannelInfo = ViewBindings.findChildViewById(rootView, id);
      if (searchChannelInfo == null) {
        break missingId;
      }

      id = R.id.search_channel_name;
      TextView searchChannelName = ViewBindings.findChildViewById(rootView, id);
      if (searchChannelName == null) {
        break missingId;
      }

      id = R.id.search_channel_subs;
      TickerView searchChannelSubs = ViewBindings.findChildViewById(rootView, id);
      if (searchChannelSubs == null) {
        break missingId;
      }

      id = R.id.search_sub_button;
      MaterialButton searchSubButton = ViewBindings.findChildViewById(rootView, id);
      if (searchSubButton == null) {
        break missingId;
      }

      return new ChannelRowBinding((ConstraintLayout) rootView, chMoreOptions, searchChannelImage,
          searchChannelName, searchChannelSubs, searchSubButton);
    }
    // Reached only through a break; getResourceName turns the numeric id into a package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
