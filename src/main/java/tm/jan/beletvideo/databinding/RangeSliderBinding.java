/*
 * Binds the range_slider layout: a LinearLayout root holding a Material RangeSlider and a
 * currentValue text. inflate passes a detached view to bind, which requires both ids but keeps
 * only the slider.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.RangeSlider;
import com.alderia.R;

public final class RangeSliderBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RangeSlider slider;

  public RangeSliderBinding(LinearLayout rootView, RangeSlider slider) {
    this.rootView = rootView;
    this.slider = slider;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * No parent and no attachment, so the returned root stands alone.
   */
  public static RangeSliderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RangeSliderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.range_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RangeSliderBinding bind(View rootView) {
    int id;
    missingId: {
      // currentValue must exist for bind to succeed, yet it is not kept; if it is missing, the
      // message names it even when the slider is present.
      id = R.id.currentValue;
      TextView currentValue = ViewBindings.findChildViewById(rootView, id);
      if (currentValue == null) {
        break missingId;
      }

      id = R.id.slider;
      RangeSlider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after both lookups succeed.
      return new RangeSliderBinding((LinearLayout) rootView, slider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
