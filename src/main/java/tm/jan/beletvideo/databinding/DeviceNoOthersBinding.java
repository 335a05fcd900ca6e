/*
 * Binds the device_no_others layout, keeping only its ConstraintLayout root. inflate builds the
 * layout and calls bind, which requires the no_other_devices text view and throws a
 * NullPointerException naming it when it is absent.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alderia.R;

public final class DeviceNoOthersBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public DeviceNoOthersBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceNoOthersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceNoOthersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root for bind; addView attaches it afterwards, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.device_no_others, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceNoOthersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The text view is found only to check that it is present; callers reach it through getRoot,
      // not through a field.
      id = R.id.no_other_devices;
      TextView noOtherDevices = ViewBindings.findChildViewById(rootView, id);
      if (noOtherDevices == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DeviceNoOthersBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
