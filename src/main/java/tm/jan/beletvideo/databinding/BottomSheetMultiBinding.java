/*
 * Gives typed access to the title, done button and quality list of the bottom_sheet_multi layout.
 * Callers either inflate the layout or bind an existing tree, and both paths go through bind. bind
 * checks five child IDs in a fixed order and keeps three of them as fields. The first missing ID
 * aborts construction with an exception naming it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.alderia.R;

public final class BottomSheetMultiBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomSheetTitle;

  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final RecyclerView qualityRecycler;

  public BottomSheetMultiBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomSheetTitle, @NonNull MaterialButton doneButton,
      @NonNull RecyclerView qualityRecycler) {
    this.rootView = rootView;
    this.bottomSheetTitle = bottomSheetTitle;
    this.doneButton = doneButton;
    this.qualityRecycler = qualityRecycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMultiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that attaching stays under the attachToParent flag. The
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.bottom_sheet_multi, parent, false);
    if (attachToParent) {
      // This requires a non-null parent; a null one throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMultiBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so after a break it holds the first view in this sequence
    // that could not be found.
    missingId: {
      id = R.id.bottom_sheet_title;
      TextView bottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTitle == null) {
        break missingId;
      }

      id = R.id.done_button;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      // The drag handle and the standard_bottom_sheet frame are required to exist, though the
      // binding stores neither.
      id = R.id.drag_handle;
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.quality_recycler;
      RecyclerView qualityRecycler = ViewBindings.findChildViewById(rootView, id);
      if (qualityRecycler == null) {
        break missingId;
      }

      id = R.id.standard_bottom_sheet;
      FrameLayout standardBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (standardBottomSheet == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new BottomSheetMultiBinding((ConstraintLayout) rootView, bottomSheetTitle, doneButton,
          qualityRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
