/*
 * Binds the device_row_current layout, a LinearLayout root holding a dev_icon ImageView and the
 * dev_info and dev_model TextViews. inflate builds the tree and calls bind, which verifies five
 * children in order. Those include a ConstraintLayout and a LinearLayout that are required but not
 * exposed as fields; bind then casts the root to LinearLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alderia.R;

public final class DeviceRowCurrentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView devIcon;

  @NonNull
  public final TextView devInfo;

  @NonNull
  public final TextView devModel;

  public DeviceRowCurrentBinding(@NonNull LinearLayout rootView, @NonNull ImageView devIcon,
      @NonNull TextView devInfo, @NonNull TextView devModel) {
    this.rootView = rootView;
    this.devIcon = devIcon;
    this.devInfo = devInfo;
    this.devModel = devModel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceRowCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceRowCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding by hand returns the row itself and lets a null parent work
    // when not attaching.
    View root = inflater.inflate(R.layout.device_row_current, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceRowCurrentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First check in the chain; if dev_current is absent the exception names it and no later
      // lookup runs.
      id = R.id.dev_current;
      ConstraintLayout devCurrent = ViewBindings.findChildViewById(rootView, id);
      if (devCurrent == null) {
        break missingId;
      }

      id = R.id.dev_icon;
      ImageView devIcon = ViewBindings.findChildViewById(rootView, id);
      if (devIcon == null) {
        break missingId;
      }

      id = R.id.dev_info;
      TextView devInfo = ViewBindings.findChildViewById(rootView, id);
      if (devInfo == null) {
        break missingId;
      }

      id = R.id.dev_info_layout;
      LinearLayout devInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (devInfoLayout == null) {
        break missingId;
      }

      id = R.id.dev_model;
      TextView devModel = ViewBindings.findChildViewById(rootView, id);
      if (devModel == null) {
        break missingId;
      }

      // Only the icon, info and model views reach the constructor; dev_current and dev_info_layout
      // serve purely as presence checks.
      return new DeviceRowCurrentBinding((LinearLayout) rootView, devIcon, devInfo, devModel);
    }
    // Because id is reassigned before each lookup, it holds the failed one here, e.g. dev_info
    // when the icon and dev_current exist but the info text does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
