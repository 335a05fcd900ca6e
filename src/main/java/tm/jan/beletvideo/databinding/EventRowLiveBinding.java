/*
 * Binds the event_row_live layout, a row with a match title, match info, a thumbnail and a
 * more-options container, to typed fields on a constraint-layout root. bind checks seven child ids
 * in order. The guideline, the live event card and the stream status image are required but not
 * stored. inflate always goes through bind, so inflated instances get the same completeness check.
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
import com.alderia.R;

public final class EventRowLiveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout liveMoreOptions;

  @NonNull
  public final TextView matchInfo;

  @NonNull
  public final TextView matchTitle;

  @NonNull
  public final ImageView upThumbnail;

  /**
   * Stores the views without validation; bind is the place where missing views are caught.
   */
  public EventRowLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout liveMoreOptions, @NonNull TextView matchInfo,
      @NonNull TextView matchTitle, @NonNull ImageView upThumbnail) {
    this.rootView = rootView;
    this.liveMoreOptions = liveMoreOptions;
    this.matchInfo = matchInfo;
    this.matchTitle = matchTitle;
    this.upThumbnail = upThumbnail;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EventRowLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventRowLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and, if requested, added by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.event_row_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventRowLiveBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each search, the first null lookup leaves the matching id for the
    // message.
    missingId: {
      // The guideline is only checked for presence; no field keeps it.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // live_event_card must exist but is not kept as a field.
      id = R.id.live_event_card;
      MaterialCardView liveEventCard = ViewBindings.findChildViewById(rootView, id);
      if (liveEventCard == null) {
        break missingId;
      }

      id = R.id.live_more_options;
      LinearLayout liveMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (liveMoreOptions == null) {
        break missingId;
      }

      id = R.id.match_info;
      TextView matchInfo = ViewBindings.findChildViewById(rootView, id);
      if (matchInfo == null) {
        break missingId;
      }

      id = R.id.match_title;
      TextView matchTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchTitle == null) {
        break missingId;
      }

      // stream_status is checked here but not passed to the constructor, so callers cannot reach
      // it through this binding's fields.
      id = R.id.stream_status;
      ImageView streamStatus = ViewBindings.findChildViewById(rootView, id);
      if (streamStatus == null) {
        break missingId;
      }

      id = R.id.up_thumbnail;
      ImageView upThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (upThumbnail == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new EventRowLiveBinding((ConstraintLayout) rootView, liveMoreOptions, matchInfo,
          matchTitle, upThumbnail);
    }
    // If up_thumbnail alone is missing, the six earlier checks pass and the message ends in
    // id/up_thumbnail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
