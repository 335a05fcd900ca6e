/*
 * Holds the image view and two text views of one actor grid item under a ConstraintLayout root. An
 * instance comes from inflate, which inflates the item layout and calls bind, or from bind
 * directly on an existing item view. bind looks up imageView, subtitle and title in that order. It
 * stores all three, or throws a NullPointerException naming the first absent ID.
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

public final class ActorGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * The two TextView parameters share a type, so only their position separates subtitle from
   * title.
   */
  public ActorGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageView, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActorGridBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActorGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout params without
    // attaching it. Attaching happens only through the addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.actor_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActorGridBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The ID is spelled imageView in camelCase, unlike the snake_case IDs of the other two
      // views; the lookup succeeds only if the layout uses exactly that spelling.
      id = R.id.imageView;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Every view looked up is passed on. The root must be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new ActorGridBinding((ConstraintLayout) rootView, imageView, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
