/*
 * Binds the playlist_description_sheet layout and exposes only its description text view. bind
 * still insists on four children, so the sheet must contain a drag handle, the description, a
 * title and a standard_bottom_sheet container, even though three of them are not kept.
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
import com.alderia.R;

public final class PlaylistDescriptionSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView plSheetDesc;

  public PlaylistDescriptionSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView plSheetDesc) {
    this.rootView = rootView;
    this.plSheetDesc = plSheetDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistDescriptionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistDescriptionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.playlist_description_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistDescriptionSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.handle;
      // handle is looked up only to verify it exists; a layout without it fails binding.
      BottomSheetDragHandleView handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.pl_sheet_desc;
      TextView plSheetDesc = ViewBindings.findChildViewById(rootView, id);
      if (plSheetDesc == null) {
        break missingId;
      }

      // The title view is required but has no field, so the binding offers no access to it.
      id = R.id.pl_sheet_title;
      TextView plSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (plSheetTitle == null) {
        break missingId;
      }

      id = R.id.standard_bottom_sheet;
      FrameLayout standardBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (standardBottomSheet == null) {
        break missingId;
      }

      // Only the root and the description survive into the binding; the other three lookups served
      // as checks.
      return new PlaylistDescriptionSheetBinding((ConstraintLayout) rootView, plSheetDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
