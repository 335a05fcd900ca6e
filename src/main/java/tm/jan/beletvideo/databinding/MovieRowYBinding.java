/*
 * Wraps the movie_row_y layout, a ConstraintLayout root whose binding exposes an ImageView and
 * four TextViews. bind checks eight ids in order, including ageCardView, card_playlist_thumbnail
 * and guideline, which must be present but are not passed to the constructor. inflate builds the
 * tree and calls bind. The first absent id ends the checks with a NullPointerException that names
 * it.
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

public final class MovieRowYBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView ageTextView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView qualityTextView;

  @NonNull
  public final TextView title;

  public MovieRowYBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ageTextView,
      @NonNull TextView description, @NonNull ImageView imageView,
      @NonNull TextView qualityTextView, @NonNull TextView title) {
    this.rootView = rootView;
    this.ageTextView = ageTextView;
    this.description = description;
    this.imageView = imageView;
    this.qualityTextView = qualityTextView;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MovieRowYBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieRowYBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching through addView means a null parent is fine
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.movie_row_y, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieRowYBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup so the throw below can name the view that was missing.
    int id;
    // Breaking out of this block skips the return. For example, a layout without guideline passes
    // the first four checks and breaks with id set to R.id.guideline, so imageView,
    // qualityTextView and title are not looked up.
    missingId: {
      id = R.id.ageCardView;
      MaterialCardView ageCardView = ViewBindings.findChildViewById(rootView, id);
      if (ageCardView == null) {
        break missingId;
      }

      id = R.id.ageTextView;
      TextView ageTextView = ViewBindings.findChildViewById(rootView, id);
      if (ageTextView == null) {
        break missingId;
      }

      id = R.id.card_playlist_thumbnail;
      ConstraintLayout cardPlaylistThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (cardPlaylistThumbnail == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView;
      // Typed as a plain ImageView here, so any ImageView subclass in the layout satisfies this
      // lookup.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.qualityTextView;
      TextView qualityTextView = ViewBindings.findChildViewById(rootView, id);
      if (qualityTextView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only five of the eight found views are kept. The root must be a ConstraintLayout or the
      // cast throws.
      return new MovieRowYBinding((ConstraintLayout) rootView, ageTextView, description, imageView,
          qualityTextView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
