/*
 * Binds the tv_channel_item layout, whose root is a MaterialCardView, to a title text view and two
 * image views. inflate creates the card and calls bind, which checks the three children in order
 * and throws if any is absent.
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

public final class TvChannelItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final ImageView diamond;

  @NonNull
  public final ImageView image;

  public TvChannelItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView categoryTitle, @NonNull ImageView diamond, @NonNull ImageView image) {
    this.rootView = rootView;
    this.categoryTitle = categoryTitle;
    this.diamond = diamond;
    this.image = image;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TvChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the card root is returned to bind. With attachToParent true,
    // the parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.tv_channel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvChannelItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the child being sought, so when diamond is missing the exception names diamond,
    // not category_title.
    missingId: {
      id = R.id.category_title;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.diamond;
      ImageView diamond = ViewBindings.findChildViewById(rootView, id);
      if (diamond == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException unless the layout's top view is a
      // MaterialCardView.
      return new TvChannelItemBinding((MaterialCardView) rootView, categoryTitle, diamond, image);
    }
    // getResourceName gives the package-qualified name, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
