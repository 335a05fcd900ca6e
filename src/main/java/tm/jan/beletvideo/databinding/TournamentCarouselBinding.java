/*
 * Binds the tournament_carousel layout, whose root must be a MaterialCardView, and exposes its
 * info text, thumbnail and title. Every inflate path ends in bind, which requires all three ids
 * and throws a NullPointerException naming the first one missing.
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

public final class TournamentCarouselBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView tourInfo;

  @NonNull
  public final ImageView tourThumbnail;

  @NonNull
  public final TextView tourTitle;

  public TournamentCarouselBinding(@NonNull MaterialCardView rootView, @NonNull TextView tourInfo,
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
  public static TournamentCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TournamentCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it once inflation
    // has applied its layout parameters.
    View root = inflater.inflate(R.layout.tournament_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TournamentCarouselBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run tour_info, tour_thumbnail, tour_title in that order; the first one missing is
      // the id reported.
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

      // The root cast fails with ClassCastException if the layout's top view is not a
      // MaterialCardView.
      return new TournamentCarouselBinding((MaterialCardView) rootView, tourInfo, tourThumbnail,
          tourTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
