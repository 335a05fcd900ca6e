/*
 * Binds the event_row_carousel layout to typed fields: league and title texts, status and
 * thumbnail images, and a more-options container. bind looks up six ids in a fixed order, keeps
 * five of them, and checks the card only for existence. If any lookup returns null, bind throws
 * and names that id. As a result, a returned instance never has an unset field.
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

public final class EventRowCarouselBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView evLeague;

  @NonNull
  public final ImageView evStatus;

  @NonNull
  public final ImageView evThumbnail;

  @NonNull
  public final TextView evTitle;

  @NonNull
  public final LinearLayout moreOptionsE;

  /**
   * Assigns the five views and the root directly; nothing is checked here.
   */
  public EventRowCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView evLeague, @NonNull ImageView evStatus, @NonNull ImageView evThumbnail,
      @NonNull TextView evTitle, @NonNull LinearLayout moreOptionsE) {
    this.rootView = rootView;
    this.evLeague = evLeague;
    this.evStatus = evStatus;
    this.evThumbnail = evThumbnail;
    this.evTitle = evTitle;
    this.moreOptionsE = moreOptionsE;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EventRowCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventRowCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater choose matching layout params, while the attach step is
    // done separately by addView when requested.
    View root = inflater.inflate(R.layout.event_row_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventRowCarouselBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id holding
    // the failing resource.
    missingId: {
      // ev_card is checked first and then dropped; none of the fields refers to it.
      id = R.id.ev_card;
      MaterialCardView evCard = ViewBindings.findChildViewById(rootView, id);
      if (evCard == null) {
        break missingId;
      }

      id = R.id.ev_league;
      TextView evLeague = ViewBindings.findChildViewById(rootView, id);
      if (evLeague == null) {
        break missingId;
      }

      id = R.id.ev_status;
      ImageView evStatus = ViewBindings.findChildViewById(rootView, id);
      if (evStatus == null) {
        break missingId;
      }

      id = R.id.ev_thumbnail;
      ImageView evThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (evThumbnail == null) {
        break missingId;
      }

      id = R.id.ev_title;
      TextView evTitle = ViewBindings.findChildViewById(rootView, id);
      if (evTitle == null) {
        break missingId;
      }

      // more_options_e is bound as a LinearLayout, so the layout must declare it with that type or
      // a subclass.
      id = R.id.more_options_e;
      LinearLayout moreOptionsE = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsE == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root.
      return new EventRowCarouselBinding((ConstraintLayout) rootView, evLeague, evStatus,
          evThumbnail, evTitle, moreOptionsE);
    }
    // If ev_status is missing, ev_card and ev_league pass, the break happens at ev_status, and the
    // message ends in id/ev_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
