/*
 * Binds one search suggestion row, a ConstraintLayout holding two images and a text view, to typed
 * fields. bind checks the children in the order arrow, search_icon, suggestion_text and keeps only
 * the arrow and the text. The inflate overloads only create the view and delegate to it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alderia.R;

public final class SearchSuggestionRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView suggestionText;

  public SearchSuggestionRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow, @NonNull TextView suggestionText) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.suggestionText = suggestionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSuggestionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSuggestionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row that parent's layout params. The
    // row is added to parent below only when attachToParent is true.
    View root = inflater.inflate(R.layout.search_suggestion_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSuggestionRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // search_icon only has to exist; if it is missing, binding aborts even though no field keeps
      // it.
      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.suggestion_text;
      TextView suggestionText = ViewBindings.findChildViewById(rootView, id);
      if (suggestionText == null) {
        break missingId;
      }

      // The row's root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new SearchSuggestionRowBinding((ConstraintLayout) rootView, arrow, suggestionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
