/*
 * Binds the description_sheet layout, keeping the close image, the description fragment container,
 * the drag handle and the standard bottom sheet frame under a ConstraintLayout root. The inflate
 * overloads build the layout and hand its root to bind. bind checks five ids in a fixed order and
 * throws a NullPointerException naming the first missing one. The title text view is among the
 * five but is not kept in a field.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.alderia.R;

public final class DescriptionSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final FrameLayout descFragContainer;

  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  @NonNull
  public final FrameLayout standardBottomSheet;

  /**
   * descFragContainer and standardBottomSheet are both FrameLayouts, so swapping those arguments
   * compiles and mixes up the two fields; keep the order shown.
   */
  public DescriptionSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull FrameLayout descFragContainer,
      @NonNull BottomSheetDragHandleView dragHandle, @NonNull FrameLayout standardBottomSheet) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.descFragContainer = descFragContainer;
    this.dragHandle = dragHandle;
    this.standardBottomSheet = standardBottomSheet;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DescriptionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DescriptionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the sheet root instead of the parent; addView then
    // attaches it, requiring a non-null parent.
    View root = inflater.inflate(R.layout.description_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DescriptionSheetBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the block is left at once with id naming the view that was missing.
    missingId: {
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.descFragContainer;
      FrameLayout descFragContainer = ViewBindings.findChildViewById(rootView, id);
      if (descFragContainer == null) {
        break missingId;
      }

      // The title must exist for bind to succeed even though it is dropped after this check.
      id = R.id.desc_title;
      AppCompatTextView descTitle = ViewBindings.findChildViewById(rootView, id);
      if (descTitle == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.standard_bottom_sheet;
      FrameLayout standardBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (standardBottomSheet == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new DescriptionSheetBinding((ConstraintLayout) rootView, btnClose, descFragContainer,
          dragHandle, standardBottomSheet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
