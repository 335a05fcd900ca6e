/*
 * Binds the delete_device_sheet layout, keeping only the confirm button and the ConstraintLayout
 * root. The inflate overloads build the layout and pass its root to bind. bind requires four
 * children (the confirm button, title, drag handle and bottom sheet frame) and throws a
 * NullPointerException naming the first one it cannot find, though only the button is kept.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.alderia.R;

public final class DeleteDeviceSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton confirmDelete;

  public DeleteDeviceSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton confirmDelete) {
    this.rootView = rootView;
    this.confirmDelete = confirmDelete;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteDeviceSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteDeviceSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the sheet's own root for bind; addView attaches it when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.delete_device_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteDeviceSheetBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the lookup that failed, so the message names that view.
    missingId: {
      id = R.id.confirm_delete;
      MaterialButton confirmDelete = ViewBindings.findChildViewById(rootView, id);
      if (confirmDelete == null) {
        break missingId;
      }

      // The title, drag handle and bottom sheet frame are checked only so that their absence fails
      // here; their references are discarded.
      id = R.id.delete_title;
      TextView deleteTitle = ViewBindings.findChildViewById(rootView, id);
      if (deleteTitle == null) {
        break missingId;
      }

      id = R.id.handle;
      BottomSheetDragHandleView handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.standard_bottom_sheet;
      FrameLayout standardBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (standardBottomSheet == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new DeleteDeviceSheetBinding((ConstraintLayout) rootView, confirmDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
