/*
 * Gives typed access to the title and card of the bottom_sheet_card_item layout. Inflating or
 * binding both end in bind, which requires both children before building the object. A missing
 * child throws an exception naming its resource.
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

import com.google.android.material.card.MaterialCardView;
import com.alderia.R;

public final class BottomSheetCardItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final MaterialCardView cardView;

  public BottomSheetCardItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cardTitle, @NonNull MaterialCardView cardView) {
    this.rootView = rootView;
    this.cardTitle = cardTitle;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; attaching, if asked, is a separate addView
    // call that needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id always holds the ID being searched, so a break leaves it on the view that was missing.
      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BottomSheetCardItemBinding((LinearLayout) rootView, cardTitle, cardView);
    }
    // The resource name of the failed ID makes the exception message point at the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
