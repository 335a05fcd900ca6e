/*
 * Gives typed access to the icon, switch and title of the bottom_sheet_switch_item layout. Callers
 * inflate it or bind an existing view. bind looks up all three children before construction and
 * throws on the first one missing.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.alderia.R;

public final class BottomSheetSwitchItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView drawable;

  @NonNull
  public final MaterialSwitch optSwitch;

  @NonNull
  public final TextView optTitle;

  public BottomSheetSwitchItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView drawable,
      @NonNull MaterialSwitch optSwitch, @NonNull TextView optTitle) {
    this.rootView = rootView;
    this.drawable = drawable;
    this.optSwitch = optSwitch;
    this.optTitle = optTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation keeps the view detached, and the parent is used only for layout parameters. Adding
    // it is left to the flag check, which throws NullPointerException if the flag is true and
    // parent is null.
    View root = inflater.inflate(R.layout.bottom_sheet_switch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSwitchItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and id tracks the current one so a break reports the right
    // view.
    missingId: {
      id = R.id.drawable;
      ImageView drawable = ViewBindings.findChildViewById(rootView, id);
      if (drawable == null) {
        break missingId;
      }

      id = R.id.opt_switch;
      MaterialSwitch optSwitch = ViewBindings.findChildViewById(rootView, id);
      if (optSwitch == null) {
        break missingId;
      }

      id = R.id.opt_title;
      TextView optTitle = ViewBindings.findChildViewById(rootView, id);
      if (optTitle == null) {
        break missingId;
      }

      // Every child exists at this point. A root of any type other than LinearLayout makes the
      // cast throw ClassCastException.
      return new BottomSheetSwitchItemBinding((LinearLayout) rootView, drawable, optSwitch,
          optTitle);
    }
    // Only a failed lookup reaches here; the resource name turns the raw ID into a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
