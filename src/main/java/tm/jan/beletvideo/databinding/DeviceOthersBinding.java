/*
 * Holds typed references to the views of the device_others layout: a ConstraintLayout root with
 * the btnRemoveAll and deviceOthers TextViews. Both inflate overloads build the tree and pass its
 * root to bind. bind can also wrap a tree inflated elsewhere: it finds each child by ID in a fixed
 * order and fails fast with a NullPointerException if one is absent.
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

public final class DeviceOthersBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnRemoveAll;

  @NonNull
  public final TextView deviceOthers;

  public DeviceOthersBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnRemoveAll,
      @NonNull TextView deviceOthers) {
    this.rootView = rootView;
    this.btnRemoveAll = btnRemoveAll;
    this.deviceOthers = deviceOthers;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceOthersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceOthersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is the layout root rather than the parent; a given
    // parent still supplies the layout params.
    View root = inflater.inflate(R.layout.device_others, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which needs a non-null parent because addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceOthersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnRemoveAll;
      TextView btnRemoveAll = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAll == null) {
        break missingId;
      }

      id = R.id.deviceOthers;
      TextView deviceOthers = ViewBindings.findChildViewById(rootView, id);
      if (deviceOthers == null) {
        break missingId;
      }

      return new DeviceOthersBinding((ConstraintLayout) rootView, btnRemoveAll, deviceOthers);
    }
    // id still holds the ID that failed, e.g. deviceOthers when btnRemoveAll was found, so the
    // message names the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
