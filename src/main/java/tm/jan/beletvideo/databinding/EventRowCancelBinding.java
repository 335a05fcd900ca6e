/*
 * Binds the event_row_cancel layout, which has league, time and match-title texts and a thumbnail,
 * to typed fields on a constraint-layout root. bind checks six child ids in order and throws on
 * the first missing one. Two of those, the guideline and the event card, are verified but not
 * stored. Callers get an instance either from inflate, which calls bind, or by calling bind on an
 * existing tree.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.alderia.R;

public final class EventRowCancelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView leagueTitle;

  @NonNull
  public final TextView matchTime;

  @NonNull
  public final TextView matchTitle;

  @NonNull
  public final ImageView nixThumbnail;

  /**
   * Stores the four views and the root without checking them; the checks live in bind.
   */
  public EventRowCancelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView leagueTitle, @NonNull TextView matchTime, @NonNull TextView matchTitle,
      @NonNull ImageView nixThumbnail) {
    this.rootView = rootView;
    this.leagueTitle = leagueTitle;
    this.matchTime = matchTime;
    this.matchTitle = matchTitle;
    this.nixThumbnail = nixThumbnail;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EventRowCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventRowCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the following addView does that only when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.event_row_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventRowCancelBinding bind(@NonNull View rootView) {
    int id;
    // Each id is written into id before its lookup, so the code after the block always knows which
    // view was missing.
    missingId: {
      // The guideline is checked first, so a layout without it fails before any text view is
      // looked up.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.league_title;
      TextView leagueTitle = ViewBindings.findChildViewById(rootView, id);
      if (leagueTitle == null) {
        break missingId;
      }

      id = R.id.match_time;
      TextView matchTime = ViewBindings.findChildViewById(rootView, id);
      if (matchTime == null) {
        break missingId;
      }

      id = R.id.match_title;
      TextView matchTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchTitle == null) {
        break missingId;
      }

      // nixEventCard is required but not stored; only its thumbnail child is kept as a field.
      id = R.id.nix_event_card;
      MaterialCardView nixEventCard = ViewBindings.findChildViewById(rootView, id);
      if (nixEventCard == null) {
        break missingId;
      }

      id = R.id.nix_thumbnail;
      ImageView nixThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (nixThumbnail == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws a ClassCastException here.
      return new EventRowCancelBinding((ConstraintLayout) rootView, leagueTitle, matchTime,
          matchTitle, nixThumbnail);
    }
    // A layout lacking match_time, for example, passes the guideline and league_title checks and
    // then fails with a message ending in id/match_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
