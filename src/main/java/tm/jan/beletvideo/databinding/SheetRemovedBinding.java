/*
 * Binds the sheet_removed layout, a ConstraintLayout with two buttons, an image, two text views
 * and a FrameLayout, keeping only the two buttons as fields. bind checks the six children in order
 * and fails on the first one missing. The inflate overloads only create the tree and pass its root
 * to bind.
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

import com.google.android.material.button.MaterialButton;
import com.alderia.R;

public final class SheetRemovedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton guestCancel;

  @NonNull
  public final MaterialButton guestSign;

  public SheetRemovedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton guestCancel, @NonNull MaterialButton guestSign) {
    this.rootView = rootView;
    this.guestCancel = guestCancel;
    this.guestSign = guestSign;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetRemovedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching give a free-standing view whose placement the caller decides.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetRemovedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. Adding to it below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sheet_removed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetRemovedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guest_cancel;
      MaterialButton guestCancel = ViewBindings.findChildViewById(rootView, id);
      if (guestCancel == null) {
        break missingId;
      }

      id = R.id.guest_sign;
      MaterialButton guestSign = ViewBindings.findChildViewById(rootView, id);
      if (guestSign == null) {
        break missingId;
      }

      // From here on, the lookups only verify presence; the image, both text views and the
      // FrameLayout are dropped once found.
      id = R.id.sheet_icon;
      ImageView sheetIcon = ViewBindings.findChildViewById(rootView, id);
      if (sheetIcon == null) {
        break missingId;
      }

      id = R.id.sheet_message;
      TextView sheetMessage = ViewBindings.findChildViewById(rootView, id);
      if (sheetMessage == null) {
        break missingId;
      }

      id = R.id.sheet_title;
      TextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitle == null) {
        break missingId;
      }

      id = R.id.standard_bottom_sheet;
      FrameLayout standardBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (standardBottomSheet == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root, and guestCancel must come before guestSign to
      // match the constructor.
      return new SheetRemovedBinding((ConstraintLayout) rootView, guestCancel, guestSign);
    }
    // For example, a missing guest_sign yields a message ending in ":id/guest_sign". guest_cancel
    // would be named instead if both were missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
