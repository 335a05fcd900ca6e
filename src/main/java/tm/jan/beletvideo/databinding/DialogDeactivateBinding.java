/*
 * Binds the dialog_deactivate layout, a ConstraintLayout dialog whose children include
 * dialog_title, dialog_message, an activate_options RecyclerView, an activate_progress
 * ProgressBar, a fetch_error TextView and the cancel_term and terminate buttons. inflate builds
 * the tree and calls bind, which checks eleven child IDs in a fixed order. It stops at the first
 * missing one with a NullPointerException carrying its resource name. Only five children are kept
 * as fields; the other six are checked for presence alone.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.alderia.R;

public final class DialogDeactivateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView activateOptions;

  @NonNull
  public final ProgressBar activateProgress;

  @NonNull
  public final Button cancelTerm;

  @NonNull
  public final TextView fetchError;

  @NonNull
  public final Button terminate;

  public DialogDeactivateBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView activateOptions, @NonNull ProgressBar activateProgress,
      @NonNull Button cancelTerm, @NonNull TextView fetchError, @NonNull Button terminate) {
    this.rootView = rootView;
    this.activateOptions = activateOptions;
    this.activateProgress = activateProgress;
    this.cancelTerm = cancelTerm;
    this.fetchError = fetchError;
    this.terminate = terminate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeactivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeactivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added below on request, so the binding's root is the
    // ConstraintLayout itself; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_deactivate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeactivateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activate_options;
      RecyclerView activateOptions = ViewBindings.findChildViewById(rootView, id);
      if (activateOptions == null) {
        break missingId;
      }

      // activate_options_rel, both dividers, dialog_buttons, dialog_message and dialog_title must
      // all exist, yet none is stored; code that needs them has to look them up itself.
      id = R.id.activate_options_rel;
      RelativeLayout activateOptionsRel = ViewBindings.findChildViewById(rootView, id);
      if (activateOptionsRel == null) {
        break missingId;
      }

      id = R.id.activate_progress;
      ProgressBar activateProgress = ViewBindings.findChildViewById(rootView, id);
      if (activateProgress == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      MaterialDivider bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.cancel_term;
      Button cancelTerm = ViewBindings.findChildViewById(rootView, id);
      if (cancelTerm == null) {
        break missingId;
      }

      id = R.id.dialog_buttons;
      LinearLayout dialogButtons = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtons == null) {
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

      // fetch_error is stored; if it is missing, binding fails here even though the list, progress
      // bar and cancel_term were already found.
      id = R.id.fetch_error;
      TextView fetchError = ViewBindings.findChildViewById(rootView, id);
      if (fetchError == null) {
        break missingId;
      }

      id = R.id.terminate;
      Button terminate = ViewBindings.findChildViewById(rootView, id);
      if (terminate == null) {
        break missingId;
      }

      id = R.id.top_divider;
      MaterialDivider topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // Argument order matches the constructor: root, options, progress, cancel_term, fetch_error,
      // terminate; the root cast throws if the layout root is not a ConstraintLayout.
      return new DialogDeactivateBinding((ConstraintLayout) rootView, activateOptions,
          activateProgress, cancelTerm, fetchError, terminate);
    }
    // id names the failed lookup, e.g. top_divider when every other view is present, since it is
    // checked last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
