/*
 * Binds one search history row, a ConstraintLayout with an icon image, a text view and a delete
 * image, to typed fields. inflate creates the row and hands it to bind. bind requires all three
 * children and exposes only the text and the delete image.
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

public final class SearchHistoryRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteHistory;

  @NonNull
  public final TextView historyText;

  public SearchHistoryRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteHistory, @NonNull TextView historyText) {
    this.rootView = rootView;
    this.deleteHistory = deleteHistory;
    this.historyText = historyText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHistoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is inflated detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHistoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_history_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHistoryRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.delete_history;
      ImageView deleteHistory = ViewBindings.findChildViewById(rootView, id);
      if (deleteHistory == null) {
        break missingId;
      }

      // history_icon is required, so a layout without it makes bind throw, yet no field holds it.
      id = R.id.history_icon;
      ImageView historyIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyIcon == null) {
        break missingId;
      }

      id = R.id.history_text;
      TextView historyText = ViewBindings.findChildViewById(rootView, id);
      if (historyText == null) {
        break missingId;
      }

      return new SearchHistoryRowBinding((ConstraintLayout) rootView, deleteHistory, historyText);
    }
    // Turns the failing numeric id back into its resource name. For example, a missing
    // delete_history gives a message ending in ":id/delete_history".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
