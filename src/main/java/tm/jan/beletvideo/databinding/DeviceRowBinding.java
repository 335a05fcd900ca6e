/*
 * Binds the device_row layout, a LinearLayout row with a del_icon ImageButton, a dev_icon
 * ImageView and the dev_info and dev_model TextViews, so callers can set them without repeated
 * lookups. inflate creates the tree and delegates to bind. bind checks five child IDs in order and
 * throws a NullPointerException naming the first one not found.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alderia.R;

public final class DeviceRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton delIcon;

  @NonNull
  public final ImageView devIcon;

  @NonNull
  public final TextView devInfo;

  @NonNull
  public final TextView devModel;

  public DeviceRowBinding(@NonNull LinearLayout rootView, @NonNull ImageButton delIcon,
      @NonNull ImageView devIcon, @NonNull TextView devInfo, @NonNull TextView devModel) {
    this.rootView = rootView;
    this.delIcon = delIcon;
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
  public static DeviceRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation so the row root is returned; the parent, if any, only provides
    // layout params here and the attach happens below on request.
    View root = inflater.inflate(R.layout.device_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.del_icon;
      ImageButton delIcon = ViewBindings.findChildViewById(rootView, id);
      if (delIcon == null) {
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

      // dev_info_layout must exist for binding to succeed, but the lookup only checks its
      // presence; no field of this class keeps it.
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

      // Only four of the five children reach the constructor, and the root is cast to
      // LinearLayout, which throws ClassCastException for any other root type.
      return new DeviceRowBinding((LinearLayout) rootView, delIcon, devIcon, devInfo, devModel);
    }
    // Reached only after a break; id is then the failed lookup, e.g. del_icon when the row lacks
    // that button, and getResourceName turns it into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
