/*
 * Binds the slider_label_item layout, a FrameLayout root holding a card and its text, so callers
 * can reach speedCard and speedText directly. bind checks both ids before building the binding and
 * throws a NullPointerException naming whichever is absent.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.alderia.R;

public final class SliderLabelItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialCardView speedCard;

  @NonNull
  public final TextView speedText;

  public SliderLabelItemBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView speedCard, @NonNull TextView speedText) {
    this.rootView = rootView;
    this.speedCard = speedCard;
    this.speedText = speedText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned root has no parent-derived layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliderLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it directly
    // after inflation.
    View root = inflater.inflate(R.layout.slider_label_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderLabelItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // speed_card is checked before speed_text, so if both are absent the error reports
      // speed_card.
      id = R.id.speed_card;
      MaterialCardView speedCard = ViewBindings.findChildViewById(rootView, id);
      if (speedCard == null) {
        break missingId;
      }

      id = R.id.speed_text;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new SliderLabelItemBinding((FrameLayout) rootView, speedCard, speedText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
