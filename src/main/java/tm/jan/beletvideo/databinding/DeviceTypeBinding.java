/*
 * Wraps the device_type layout, a ConstraintLayout with one TextView, and exposes that TextView as
 * the deviceType field. inflate builds and optionally attaches the tree, then bind checks the
 * single child. If device_type is absent, bind fails with a NullPointerException naming it.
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

public final class DeviceTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceType;

  public DeviceTypeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView deviceType) {
    this.rootView = rootView;
    this.deviceType = deviceType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root; the parent only lends layout
    // params, and addView attaches it when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.device_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.device_type;
      TextView deviceType = ViewBindings.findChildViewById(rootView, id);
      if (deviceType == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new DeviceTypeBinding((ConstraintLayout) rootView, deviceType);
    }
    // Only reachable with id set to device_type, the one lookup here, so the message always names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
