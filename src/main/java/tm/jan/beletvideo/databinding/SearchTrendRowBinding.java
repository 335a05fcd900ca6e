/*
 * Binds one trend row, a ConstraintLayout with an image and a text view, into typed fields. bind
 * requires both children but keeps only the text view. When either child is absent, it throws with
 * that view's resource name.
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

public final class SearchTrendRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView trendText;

  public SearchTrendRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView trendText) {
    this.rootView = rootView;
    this.trendText = trendText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTrendRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTrendRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_trend_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTrendRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is checked first, so if both children are missing the error names trend_icon. The
      // icon is only verified, never stored.
      id = R.id.trend_icon;
      ImageView trendIcon = ViewBindings.findChildViewById(rootView, id);
      if (trendIcon == null) {
        break missingId;
      }

      id = R.id.trend_text;
      TextView trendText = ViewBindings.findChildViewById(rootView, id);
      if (trendText == null) {
        break missingId;
      }

      return new SearchTrendRowBinding((ConstraintLayout) rootView, trendText);
    }
    // Reached only through a break, when id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
