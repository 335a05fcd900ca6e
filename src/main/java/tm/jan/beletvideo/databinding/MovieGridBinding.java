/*
 * Wraps the movie_grid layout: a ConstraintLayout root holding two MaterialCardViews, a
 * ShapeableImageView and five TextViews, each exposed as a final field. inflate builds the tree
 * and calls bind. bind looks up all eight child ids in a fixed order and stops at the first that
 * is absent, throwing a NullPointerException that names it. The constructor only stores what it is
 * given, so the non-null guarantee on the fields comes from bind, not from the constructor.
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

public final class MovieGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView ageCardView;

  @NonNull
  public final TextView ageTextView;

  @NonNull
  public final TextView contentPreview;

  @NonNull
  public final TextView episodeCount;

  @NonNull
  public final MaterialCardView episodeCountCardView;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final TextView qualityTextView;

  @NonNull
  public final TextView title;

  public MovieGridBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView ageCardView,
      @NonNull TextView ageTextView, @NonNull TextView contentPreview, @NonNull TextView episodeCount,
      @NonNull MaterialCardView episodeCountCardView, @NonNull ShapeableImageView imageView,
      @NonNull TextView qualityTextView, @NonNull TextView title) {
    this.rootView = rootView;
    this.ageCardView = ageCardView;
    this.ageTextView = ageTextView;
    this.contentPreview = contentPreview;
    this.episodeCount = episodeCount;
    this.episodeCountCardView = episodeCountCardView;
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
  public static MovieGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. When attachToParent is
    // true, the addView below does the attaching and parent must not be null.
    View root = inflater.inflate(R.layout.movie_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieGridBinding bind(@NonNull View rootView) {
    // id holds the id most recently looked up, so after a break it names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw. For example, if ageCardView and ageTextView are found but content_preview is
    // not, id is content_preview when the break happens.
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

      id = R.id.content_preview;
      TextView contentPreview = ViewBindings.findChildViewById(rootView, id);
      if (contentPreview == null) {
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

      // Reached only when all eight lookups succeed. The root cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new MovieGridBinding((ConstraintLayout) rootView, ageCardView, ageTextView,
          contentPreview, episodeCount, episodeCountCardView, imageView, qualityTextView, title);
    }
    // getResourceName returns the full package:type/entry name, so the message identifies the
    // exact missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
