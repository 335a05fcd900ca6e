/*
 * Binds the event_row_live_x layout, which holds league and title texts and a live thumbnail, to
 * typed fields on a constraint-layout root. bind checks five ids, keeps three views, and checks
 * the card and the stream status image only for presence. The constructor takes the thumbnail
 * first and the root last, which differs from the field order, so callers must pass its arguments
 * in that order.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.alderia.R;

public final class EventRowLiveXBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView evLeague;

  @NonNull
  public final TextView evTitle;

  @NonNull
  public final ImageView liveThumbnail;

  /**
   * The parameter order here (thumbnail, league, title, root) is what bind follows at the end;
   * swapping the two TextView arguments would compile but would put league and title into the
   * wrong fields.
   */
  public EventRowLiveXBinding(@NonNull ImageView liveThumbnail, @NonNull TextView evLeague,
      @NonNull TextView evTitle, @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.evLeague = evLeague;
    this.evTitle = evTitle;
    this.liveThumbnail = liveThumbnail;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EventRowLiveXBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventRowLiveXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then adds the root to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.event_row_live_x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventRowLiveXBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves the id of the first view not found.
    missingId: {
      id = R.id.ev_league;
      TextView evLeague = ViewBindings.findChildViewById(rootView, id);
      if (evLeague == null) {
        break missingId;
      }

      id = R.id.ev_title;
      TextView evTitle = ViewBindings.findChildViewById(rootView, id);
      if (evTitle == null) {
        break missingId;
      }

      // live_card and stream_status are checked for existence only and then discarded.
      id = R.id.live_card;
      MaterialCardView liveCard = ViewBindings.findChildViewById(rootView, id);
      if (liveCard == null) {
        break missingId;
      }

      id = R.id.live_thumbnail;
      ImageView liveThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (liveThumbnail == null) {
        break missingId;
      }

      id = R.id.stream_status;
      ImageView streamStatus = ViewBindings.findChildViewById(rootView, id);
      if (streamStatus == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout and passed last, matching the constructor's parameter
      // order.
      return new EventRowLiveXBinding(liveThumbnail, evLeague, evTitle,
          (ConstraintLayout) rootView);
    }
    // A layout without live_thumbnail passes the first three checks and then fails with a message
    // ending in id/live_thumbnail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
