/*
 * Binds the sheet_register layout, a ConstraintLayout holding an image, two text views, a drag
 * handle, a MaterialButton and a FrameLayout. The only child kept as a field is the button. bind
 * still requires all six children, so removing any of them from the layout makes binding throw,
 * even though callers never reach those views through here.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.alderia.R;

public final class SheetRegisterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton signInSport;

  public SheetRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton signInSport) {
    this.rootView = rootView;
    this.signInSport = signInSport;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view with no parent layout params; callers must add it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the value passed to bind is always the sheet's own root.
    // Attaching is done by hand afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.sheet_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetRegisterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_icon;
      ImageView dialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogIcon == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The BottomSheetDragHandleView, like the icon, title and message before it, is looked up
      // only to enforce its presence.
      id = R.id.drag_handle;
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.sign_in_sport;
      MaterialButton signInSport = ViewBindings.findChildViewById(rootView, id);
      if (signInSport == null) {
        break missingId;
      }

      id = R.id.standard_bottom_sheet;
      FrameLayout standardBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (standardBottomSheet == null) {
        break missingId;
      }

      // Only sign_in_sport survives into the binding; the root must be a ConstraintLayout or the
      // cast throws.
      return new SheetRegisterBinding((ConstraintLayout) rootView, signInSport);
    }
    // For example, a missing standard_bottom_sheet yields a message ending in
    // ":id/standard_bottom_sheet".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
