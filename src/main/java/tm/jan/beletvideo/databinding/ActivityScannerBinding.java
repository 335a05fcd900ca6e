/*
 * Gives typed access to the scanner screen's close ImageView and its CodeScannerView, which comes
 * from the code scanner library. inflate inflates the scanner layout and delegates to bind. bind
 * looks up close_scanner first and scanner_view second, and throws a NullPointerException naming
 * the first one that is absent. On success it casts the root to ConstraintLayout and stores all
 * three views.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.codescanner.CodeScannerView;
import com.alderia.R;

public final class ActivityScannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeScanner;

  /**
   * bind requires the view with ID scanner_view to be of this type. Because findChildViewById is
   * generic, a view of another type under that ID fails with ClassCastException at the assignment,
   * not with the missing-view error.
   */
  @NonNull
  public final CodeScannerView scannerView;

  public ActivityScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeScanner, @NonNull CodeScannerView scannerView) {
    this.rootView = rootView;
    this.closeScanner = closeScanner;
    this.scannerView = scannerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is built without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that adding the root is done by addView, and only when asked; a
    // null parent with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.activity_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScannerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // The lookup order decides the message: if both views are absent, close_scanner is named
    // because it is checked first.
    missingId: {
      id = R.id.close_scanner;
      ImageView closeScanner = ViewBindings.findChildViewById(rootView, id);
      if (closeScanner == null) {
        break missingId;
      }

      id = R.id.scanner_view;
      CodeScannerView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      return new ActivityScannerBinding((ConstraintLayout) rootView, closeScanner, scannerView);
    }
    // Only a break from the labelled block reaches here, with id holding the ID of the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
