/*
 * Holds typed references to the gradient view, image and title of the category_row_y layout, so
 * callers reach them without repeated lookups. Both inflate overloads build the layout and pass
 * its root to bind, which finds each required child by id and creates the holder; a caller that
 * already has the view calls bind directly. All fields are final and set once in the constructor.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.alderia.R;

public final class CategoryRowYBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View gradient;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final TextView title;

  public CategoryRowYBinding(@NonNull ConstraintLayout rootView, @NonNull View gradient,
      @NonNull ShapeableImageView imageView, @NonNull TextView title) {
    this.rootView = rootView;
    this.gradient = gradient;
    this.imageView = imageView;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryRowYBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryRowYBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs, while a
    // non-null parent still supplies layout params; attaching afterwards with addView keeps the
    // returned view the row rather than the parent.
    View root = inflater.inflate(R.layout.category_row_y, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryRowYBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so after a break this variable names the first child
    // that was not found.
    int id;
    missingId: {
      id = R.id.gradient;
      View gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.imageView;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new CategoryRowYBinding((ConstraintLayout) rootView, gradient, imageView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
