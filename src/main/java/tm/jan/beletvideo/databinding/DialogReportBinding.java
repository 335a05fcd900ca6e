/*
 * Binds the dialog_report layout, a ConstraintLayout with cancel and report Buttons, a
 * report_options ListView, a report_progress ProgressBar, a title TextView and a plain View.
 * inflate creates the tree and passes it to bind, which verifies six children in order. bind fails
 * with a NullPointerException naming the first missing one; five of the six are kept as fields.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alderia.R;

public final class DialogReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button report;

  @NonNull
  public final ListView reportOptions;

  @NonNull
  public final ProgressBar reportProgress;

  /**
   * Typed only as View, so nothing beyond the base View API is reachable through this field
   * without a cast.
   */
  @NonNull
  public final View view;

  public DialogReportBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancel,
      @NonNull Button report, @NonNull ListView reportOptions, @NonNull ProgressBar reportProgress,
      @NonNull View view) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.report = report;
    this.reportOptions = reportOptions;
    this.reportProgress = reportProgress;
    this.view = view;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the return value as the dialog root; the parent, when given, only
    // provides layout params, and attaching needs it non-null.
    View root = inflater.inflate(R.layout.dialog_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.report;
      Button report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.report_options;
      ListView reportOptions = ViewBindings.findChildViewById(rootView, id);
      if (reportOptions == null) {
        break missingId;
      }

      id = R.id.report_progress;
      ProgressBar reportProgress = ViewBindings.findChildViewById(rootView, id);
      if (reportProgress == null) {
        break missingId;
      }

      // title is required for binding but no field keeps it.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Looked up as a plain View, so any widget type carrying this ID satisfies the check.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout.
      return new DialogReportBinding((ConstraintLayout) rootView, cancel, report, reportOptions,
          reportProgress, view);
    }
    // id holds the failed lookup, e.g. report_options when both buttons were found but the list
    // was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
