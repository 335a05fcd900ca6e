/*
 * Binds the download_sheet layout, a bottom-sheet screen with a list of download options and start
 * and cancel buttons, to typed fields. Callers either inflate through one of the inflate overloads
 * or pass an existing tree to bind. In both cases bind confirms six child ids before any instance
 * exists. Only the two buttons and the option list are kept; the drag handle, title and sheet
 * container are checked but not stored.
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

public final class DownloadSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton downloadCancel;

  @NonNull
  public final MaterialButton downloadStart;

  @NonNull
  public final RecyclerView recDownloadOptions;

  /**
   * Assigns the views without checks; the guarantee that none is missing comes from bind, not from
   * this constructor.
   */
  public DownloadSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton downloadCancel, @NonNull MaterialButton downloadStart,
      @NonNull RecyclerView recDownloadOptions) {
    this.rootView = rootView;
    this.downloadCancel = downloadCancel;
    this.downloadStart = downloadStart;
    this.recDownloadOptions = recDownloadOptions;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the root by hand keeps the parent's layout params on the
    // root. parent has to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.download_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadSheetBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in this order and stop at the first null, so only one missing id is reported
    // even when several are absent.
    missingId: {
      id = R.id.download_cancel;
      MaterialButton downloadCancel = ViewBindings.findChildViewById(rootView, id);
      if (downloadCancel == null) {
        break missingId;
      }

      id = R.id.download_start;
      MaterialButton downloadStart = ViewBindings.findChildViewById(rootView, id);
      if (downloadStart == null) {
        break missingId;
      }

      // handle, sheetTitle and standardBottomSheet are checked for existence only, so a layout
      // without them is rejected here instead of failing later.
      id = R.id.handle;
      BottomSheetDragHandleView handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.rec_download_options;
      RecyclerView recDownloadOptions = ViewBindings.findChildViewById(rootView, id);
      if (recDownloadOptions == null) {
        break missingId;
      }

      id = R.id.sheet_title;
      TextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitle == null) {
        break missingId;
      }

      // The lookup searches below the root, so this sheet container has to be a descendant of the
      // root view and cannot be the root itself.
      id = R.id.standard_bottom_sheet;
      FrameLayout standardBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (standardBottomSheet == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must be one, or a
      // ClassCastException follows.
      return new DownloadSheetBinding((ConstraintLayout) rootView, downloadCancel, downloadStart,
          recDownloadOptions);
    }
    // The error text names the failing view's resource; for example, it ends in
    // id/rec_download_options when the option list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
