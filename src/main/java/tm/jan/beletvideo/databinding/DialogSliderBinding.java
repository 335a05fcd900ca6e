/*
 * Binds the dialog_slider layout, a LinearLayout with a currentValue TextView, minus and plus
 * MaterialButtons and a Material Slider. inflate builds the tree and calls bind, which checks the
 * four children in order and stores every one. If a view is missing, bind throws a
 * NullPointerException with the resource name of the first missing one.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.alderia.R;

public final class DialogSliderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView currentValue;

  @NonNull
  public final MaterialButton minus;

  @NonNull
  public final MaterialButton plus;

  @NonNull
  public final Slider slider;

  public DialogSliderBinding(@NonNull LinearLayout rootView, @NonNull TextView currentValue,
      @NonNull MaterialButton minus, @NonNull MaterialButton plus, @NonNull Slider slider) {
    this.rootView = rootView;
    this.currentValue = currentValue;
    this.minus = minus;
    this.plus = plus;
    this.slider = slider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the LinearLayout root; a parent still
    // lends layout params, and attaching below needs it non-null.
    View root = inflater.inflate(R.layout.dialog_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSliderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so a layout missing both currentValue and slider reports currentValue.
      id = R.id.currentValue;
      TextView currentValue = ViewBindings.findChildViewById(rootView, id);
      if (currentValue == null) {
        break missingId;
      }

      id = R.id.minus;
      MaterialButton minus = ViewBindings.findChildViewById(rootView, id);
      if (minus == null) {
        break missingId;
      }

      id = R.id.plus;
      MaterialButton plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.slider;
      Slider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new DialogSliderBinding((LinearLayout) rootView, currentValue, minus, plus, slider);
    }
    // id is the failed lookup, e.g. plus when currentValue and minus were found but plus was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
