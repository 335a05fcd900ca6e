/*
 * Binds the sheet_zoom layout, whose root must be a ConstraintLayout, and exposes its
 * ZoomableImageView and ProgressBar. Every inflate path goes through bind, which checks three ids
 * in order and throws a NullPointerException naming the first one missing.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alderia.R;

import tm.jan.beletvideo.ui.views.ZoomableImageView;

public final class SheetZoomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ZoomableImageView imageView;

  @NonNull
  public final ProgressBar progress;

  public SheetZoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZoomableImageView imageView, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetZoomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is unattached and has no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching happens below, so bind gets the
    // inflated root itself. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.sheet_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetZoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_view;
      ZoomableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // standard_bottom_sheet must be present for bind to succeed, even though no field keeps it.
      id = R.id.standard_bottom_sheet;
      FrameLayout standardBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (standardBottomSheet == null) {
        break missingId;
      }

      return new SheetZoomBinding((ConstraintLayout) rootView, imageView, progress);
    }
    // Reached only through a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
