/*
 * Gives typed access to the title and three thumbnail images of the category_row layout, whose
 * root is a card. Both inflate overloads create the view and pass it to bind, which checks the
 * four children in order. The first one missing throws an exception naming it.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.alderia.R;

public final class CategoryRowBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final ShapeableImageView leagueThumb1;

  @NonNull
  public final ShapeableImageView leagueThumb2;

  @NonNull
  public final ShapeableImageView leagueThumb3;

  public CategoryRowBinding(@NonNull MaterialCardView rootView, @NonNull TextView categoryTitle,
      @NonNull ShapeableImageView leagueThumb1, @NonNull ShapeableImageView leagueThumb2,
      @NonNull ShapeableImageView leagueThumb3) {
    this.rootView = rootView;
    this.categoryTitle = categoryTitle;
    this.leagueThumb1 = leagueThumb1;
    this.leagueThumb2 = leagueThumb2;
    this.leagueThumb3 = leagueThumb3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. The view is added to it only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.category_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryRowBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its lookup, so after a break the error path knows which child
    // failed.
    missingId: {
      id = R.id.category_title;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      // The three thumbnails are looked up separately, and any one of them missing fails the whole
      // bind.
      id = R.id.league_thumb_1;
      ShapeableImageView leagueThumb1 = ViewBindings.findChildViewById(rootView, id);
      if (leagueThumb1 == null) {
        break missingId;
      }

      id = R.id.league_thumb_2;
      ShapeableImageView leagueThumb2 = ViewBindings.findChildViewById(rootView, id);
      if (leagueThumb2 == null) {
        break missingId;
      }

      id = R.id.league_thumb_3;
      ShapeableImageView leagueThumb3 = ViewBindings.findChildViewById(rootView, id);
      if (leagueThumb3 == null) {
        break missingId;
      }

      // Unlike the other layouts, the root here is cast to MaterialCardView, so binding a root of
      // a different type throws ClassCastException.
      return new CategoryRowBinding((MaterialCardView) rootView, categoryTitle, leagueThumb1,
          leagueThumb2, leagueThumb3);
    }
    // Only a failed lookup reaches this point. The resource name makes the exception message
    // identify the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
