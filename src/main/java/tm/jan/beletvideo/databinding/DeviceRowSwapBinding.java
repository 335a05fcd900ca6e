/*
 * Binds the device_row_swap layout, a MaterialCardView root with a dev_icon ImageView, dev_model
 * and dev_info TextViews and a dev_option MaterialCheckBox. inflate creates the tree and passes it
 * to bind, which looks up five children in order. It stops at the first missing one and reports
 * its resource name in a NullPointerException; on success it casts the root to MaterialCardView
 * and stores four children.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.alderia.R;

public final class DeviceRowSwapBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView devIcon;

  @NonNull
  public final TextView devInfo;

  @NonNull
  public final TextView devModel;

  @NonNull
  public final MaterialCheckBox devOption;

  public DeviceRowSwapBinding(@NonNull MaterialCardView rootView, @NonNull ImageView devIcon,
      @NonNull TextView devInfo, @NonNull TextView devModel,
      @NonNull MaterialCheckBox devOption) {
    this.rootView = rootView;
    this.devIcon = devIcon;
    this.devInfo = devInfo;
    this.devModel = devModel;
    this.devOption = devOption;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceRowSwapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceRowSwapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root comes back unattached and is added
    // below only when asked, so the binding always wraps the card itself.
    View root = inflater.inflate(R.layout.device_row_swap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceRowSwapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // The dev_info_layout container must exist, though the binding keeps no field for it.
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

      // dev_option is looked up as a MaterialCheckBox here, while the same ID is a RadioButton in
      // device_row_active, so each layout's binding types it separately.
      id = R.id.dev_option;
      MaterialCheckBox devOption = ViewBindings.findChildViewById(rootView, id);
      if (devOption == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a MaterialCardView, e.g. when bind is handed
      // a view from another layout.
      return new DeviceRowSwapBinding((MaterialCardView) rootView, devIcon, devInfo, devModel,
          devOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
