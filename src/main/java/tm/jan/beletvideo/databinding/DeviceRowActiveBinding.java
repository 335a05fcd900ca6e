/*
 * Binds the device_row_active layout, a ConstraintLayout row with a dev_icon ImageView, a
 * dev_model TextView and a dev_option RadioButton, into one object with typed fields. inflate
 * builds the tree, optionally adds it to a parent and hands the root to bind. bind requires all
 * three children and casts the root to ConstraintLayout.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alderia.R;

public final class DeviceRowActiveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView devIcon;

  @NonNull
  public final TextView devModel;

  @NonNull
  public final RadioButton devOption;

  public DeviceRowActiveBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView devIcon,
      @NonNull TextView devModel, @NonNull RadioButton devOption) {
    this.rootView = rootView;
    this.devIcon = devIcon;
    this.devModel = devModel;
    this.devOption = devOption;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceRowActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceRowActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the return value as the row's own root;
    // passing true would make the inflater return the parent instead.
    View root = inflater.inflate(R.layout.device_row_active, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly; the
    // one-argument overload passes null with false so it never gets here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceRowActiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dev_icon;
      ImageView devIcon = ViewBindings.findChildViewById(rootView, id);
      if (devIcon == null) {
        break missingId;
      }

      id = R.id.dev_model;
      TextView devModel = ViewBindings.findChildViewById(rootView, id);
      if (devModel == null) {
        break missingId;
      }

      id = R.id.dev_option;
      RadioButton devOption = ViewBindings.findChildViewById(rootView, id);
      if (devOption == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a tree whose root is not a
      // ConstraintLayout.
      return new DeviceRowActiveBinding((ConstraintLayout) rootView, devIcon, devModel, devOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
