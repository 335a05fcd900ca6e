/*
 * Wraps the movie_row layout: a ConstraintLayout root with a ShapeableImageView, a LinearLayout
 * with id more_options, and two TextViews for movie_title and qualityTextView. Both inflate
 * overloads create the tree and hand it to bind. bind checks the four child ids in the order
 * imageView, more_options, movie_title, qualityTextView. The first absent id ends the checks with
 * a NullPointerException naming it; otherwise the found views are passed to the constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.alderia.R;

public final class MovieRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final LinearLayout moreOptions;

  @NonNull
  public final TextView movieTitle;

  @NonNull
  public final TextView qualityTextView;

  public MovieRowBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView imageView,
      @NonNull LinearLayout moreOptions, @NonNull TextView movieTitle,
      @NonNull TextView qualityTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.moreOptions = moreOptions;
    this.movieTitle = movieTitle;
    this.qualityTextView = qualityTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MovieRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attachment happens through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.movie_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieRowBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so that on failure it holds the id that was not found. For
    // instance, a layout lacking movie_title leaves id at R.id.movie_title.
    int id;
    missingId: {
      id = R.id.imageView;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.more_options;
      LinearLayout moreOptions = ViewBindings.findChildViewById(rootView, id);
      if (moreOptions == null) {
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

      // Runs only after all four views are found. The root must be a ConstraintLayout or the cast
      // throws.
      return new MovieRowBinding((ConstraintLayout) rootView, imageView, moreOptions, movieTitle,
          qualityTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
