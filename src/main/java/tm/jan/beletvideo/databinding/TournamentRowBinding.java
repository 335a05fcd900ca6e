/*
 * Binds the tournament_row layout: a MaterialCardView root with info text, a thumbnail and a
 * title, each held in a final field. inflate always hands the new root to bind, which verifies the
 * three ids in order and throws a NullPointerException naming the first that is absent.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.alderia.R;

public final class TournamentRowBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView tourInfo;

  @NonNull
  public final ImageView tourThumbnail;

  @NonNull
  public final TextView tourTitle;

  public TournamentRowBinding(@NonNull MaterialCardView rootView, @NonNull TextView tourInfo,
      @NonNull ImageView tourThumbnail, @NonNull TextView tourTitle) {
    this.rootView = rootView;
    this.tourInfo = tourInfo;
    this.tourThumbnail = tourThumbnail;
    this.tourTitle = tourTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TournamentRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller must attach the root and it carries no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TournamentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lends layout parameters; the root is only added to it when attachToParent
    // is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.tournament_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TournamentRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup, so a later break reports exactly the view that was
      // not found.
      id = R.id.tour_info;
      TextView tourInfo = ViewBindings.findChildViewById(rootView, id);
      if (tourInfo == null) {
        break missingId;
      }

      id = R.id.tour_thumbnail;
      ImageView tourThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (tourThumbnail == null) {
        break missingId;
      }

      id = R.id.tour_title;
      TextView tourTitle = ViewBindings.findChildViewById(rootView, id);
      if (tourTitle == null) {
        break missingId;
      }

      // The root must be a MaterialCardView; otherwise this cast throws ClassCastException.
      return new TournamentRowBinding((MaterialCardView) rootView, tourInfo, tourThumbnail,
          tourTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
