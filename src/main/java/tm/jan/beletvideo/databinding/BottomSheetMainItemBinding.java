/*
 * Gives typed access to the icon, info text and title of the bottom_sheet_main_item layout. Both
 * inflate overloads funnel into bind, which resolves each child by ID and stops at the first
 * absent one.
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

import com.alderia.R;

public final class BottomSheetMainItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView drawable;

  @NonNull
  public final TextView uniInfo;

  @NonNull
  public final TextView uniTitle;

  public BottomSheetMainItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView drawable,
      @NonNull TextView uniInfo, @NonNull TextView uniTitle) {
    this.rootView = rootView;
    this.drawable = drawable;
    this.uniInfo = uniInfo;
    this.uniTitle = uniTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMainItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps layout parameters tied to the parent without attaching.
    // Attachment happens in the next step only when requested.
    View root = inflater.inflate(R.layout.bottom_sheet_main_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMainItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to one shared error path, with id still naming
    // the view that failed.
    missingId: {
      id = R.id.drawable;
      ImageView drawable = ViewBindings.findChildViewById(rootView, id);
      if (drawable == null) {
        break missingId;
      }

      id = R.id.uni_info;
      TextView uniInfo = ViewBindings.findChildViewById(rootView, id);
      if (uniInfo == null) {
        break missingId;
      }

      id = R.id.uni_title;
      TextView uniTitle = ViewBindings.findChildViewById(rootView, id);
      if (uniTitle == null) {
        break missingId;
      }

      // Reaching here means every required child exists. A root that is not a LinearLayout makes
      // the cast throw.
      return new BottomSheetMainItemBinding((LinearLayout) rootView, drawable, uniInfo, uniTitle);
    }
    // The numeric ID is turned into its resource name so the NullPointerException message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
