/*
 * Gives typed access to the options container and title text of the carousel_title layout.
 * Inflating and binding both end in bind, which requires both children and throws on the first one
 * missing.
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

import com.alderia.R;

public final class CarouselTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout optionsCr;

  @NonNull
  public final TextView titleText;

  public CarouselTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout optionsCr, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.optionsCr = optionsCr;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation stays detached so that attaching follows the attachToParent flag alone. The parent
    // still supplies layout parameters, but with the flag set a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.carousel_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselTitleBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it pointing at the view that was not found.
    missingId: {
      id = R.id.options_cr;
      LinearLayout optionsCr = ViewBindings.findChildViewById(rootView, id);
      if (optionsCr == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new CarouselTitleBinding((ConstraintLayout) rootView, optionsCr, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
