/*
 * Gives typed access to the views of the fragment_devices layout. Either inflate builds the view
 * tree from the layout resource and passes it to bind, or a caller passes an existing tree
 * straight to bind. bind looks up every required child by ID in a fixed order and stops at the
 * first one that is missing, throwing with that ID's resource name. When every lookup succeeds, it
 * returns a binding that holds the root and six of the children. The binding only keeps
 * references: the views belong to the tree, and getRoot hands back its top-level ConstraintLayout.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alderia.R;

public final class FragmentDevicesBinding implements ViewBinding {
  /**
   * Top-level view of the layout and the value getRoot returns; bind casts to this type, so the
   * layout's root has to be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextView devErrorMsg;

  @NonNull
  public final ProgressBar devProgress;

  @NonNull
  public final RecyclerView devRecView;

  @NonNull
  public final MaterialButton swapDevice;

  @NonNull
  public final LinearLayout swapDeviceLinear;

  /**
   * Stores the references as given and checks none of them; bind is the path that ensures each one
   * was actually found in the tree.
   */
  public FragmentDevicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull TextView devErrorMsg,
      @NonNull ProgressBar devProgress, @NonNull RecyclerView devRecView,
      @NonNull MaterialButton swapDevice, @NonNull LinearLayout swapDeviceLinear) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.devErrorMsg = devErrorMsg;
    this.devProgress = devProgress;
    this.devRecView = devRecView;
    this.swapDevice = swapDevice;
    this.swapDeviceLinear = swapDeviceLinear;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container.
   */
  @NonNull
  public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build the root's layout params; attaching
    // is done by hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevicesBinding bind(@NonNull View rootView) {
    // Holds the ID tried last, so after a break it names exactly the view that was not found.
    int id;
    missingId: {
      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dev_error_msg;
      TextView devErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (devErrorMsg == null) {
        break missingId;
      }

      // dev_others is looked up only so that bind fails when the layout lacks it; it gets no field
      // in the binding.
      id = R.id.dev_others;
      TextView devOthers = ViewBindings.findChildViewById(rootView, id);
      if (devOthers == null) {
        break missingId;
      }

      id = R.id.dev_progress;
      ProgressBar devProgress = ViewBindings.findChildViewById(rootView, id);
      if (devProgress == null) {
        break missingId;
      }

      id = R.id.dev_rec_view;
      RecyclerView devRecView = ViewBindings.findChildViewById(rootView, id);
      if (devRecView == null) {
        break missingId;
      }

      // dev_title and ll_buttons are likewise required to exist but are not kept.
      id = R.id.dev_title;
      TextView devTitle = ViewBindings.findChildViewById(rootView, id);
      if (devTitle == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.swap_device;
      MaterialButton swapDevice = ViewBindings.findChildViewById(rootView, id);
      if (swapDevice == null) {
        break missingId;
      }

      id = R.id.swap_device_linear;
      LinearLayout swapDeviceLinear = ViewBindings.findChildViewById(rootView, id);
      if (swapDeviceLinear == null) {
        break missingId;
      }

      // Reached only after all nine lookups found a view.
      return new FragmentDevicesBinding((ConstraintLayout) rootView, cancelButton, devErrorMsg,
          devProgress, devRecView, swapDevice, swapDeviceLinear);
    }
    // Example: if dev_progress is absent, id still holds R.id.dev_progress, and the message
    // carries that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
