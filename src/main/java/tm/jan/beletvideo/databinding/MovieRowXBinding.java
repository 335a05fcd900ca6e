/*
 * Wraps the movie_row_x layout: a ConstraintLayout root with age and episode-count
 * MaterialCardViews, a ShapeableImageView and four TextViews, all kept as final fields. Its fields
 * match MovieGridBinding's, except that it has movieTitle instead of title and no content preview,
 * and bind looks up movie_title rather than title. inflate creates the views and defers to bind.
 * bind stops at the first absent id and throws a NullPointerException naming it.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.alderia.R;

public final class MovieRowXBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView ageCardView;

  @NonNull
  public final TextView ageTextView;

  @NonNull
  public final TextView episodeCount;

  @NonNull
  public final MaterialCardView episodeCountCardView;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final TextView movieTitle;

  @NonNull
  public final TextView qualityTextView;

  public MovieRowXBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView ageCardView,
      @NonNull TextView ageTextView, @NonNull TextView episodeCount,
      @NonNull MaterialCardView episodeCountCardView, @NonNull ShapeableImageView imageView,
      @NonNull TextView movieTitle, @NonNull TextView qualityTextView) {
    this.rootView = rootView;
    this.ageCardView = ageCardView;
    this.ageTextView = ageTextView;
    this.episodeCount = episodeCount;
    this.episodeCountCardView = episodeCountCardView;
    this.imageView = imageView;
    this.movieTitle = movieTitle;
    this.qualityTextView = qualityTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MovieRowXBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieRowXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a parent only provides layout params. The addView below is what
    // attaches, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.movie_row_x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieRowXBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a break occurs it still holds the id whose view was
    // missing.
    int id;
    // Seven lookups run in a fixed order, and a break skips straight to the throw. For example,
    // with ageCardView, ageTextView and episodeCount present but episodeCountCardView absent, the
    // message names episodeCountCardView and later ids are never checked.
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

      id = R.id.episodeCount;
      TextView episodeCount = ViewBindings.findChildViewById(rootView, id);
      if (episodeCount == null) {
        break missingId;
      }

      id = R.id.episodeCountCardView;
      MaterialCardView episodeCountCardView = ViewBindings.findChildViewById(rootView, id);
      if (episodeCountCardView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.movie_title;
      TextView movieTitle = ViewBindings.findChildViewById(rootView, id);
      if (movieTitle == null) {
        break missingId;
      }

      id = R.id.qualityTextView;
      TextView qualityTextView = ViewBindings.findChildViewById(rootView, id);
      if (qualityTextView == null) {
        break missingId;
      }

      // Reached only after all seven views are found. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new MovieRowXBinding((ConstraintLayout) rootView, ageCardView, ageTextView,
          episodeCount, episodeCountCardView, imageView, movieTitle, qualityTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
