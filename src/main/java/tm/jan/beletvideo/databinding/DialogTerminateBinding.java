/*
 * Holds typed references to the cancel and terminate-all buttons of the dialog_terminate layout,
 * so callers can use them without their own lookups. Both inflate overloads build the view tree
 * and pass it to bind, which checks that every required child id is present before it constructs
 * an instance. bind can also be called directly on a tree inflated elsewhere. The
 * constraint-layout root comes back through getRoot, for placing the content in a dialog or
 * parent.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alderia.R;

public final class DialogTerminateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button terminateAll;

  /**
   * The constructor stores whatever views it is given without checking them; only bind checks that
   * the layout is complete.
   */
  public DialogTerminateBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancel,
      @NonNull Button terminateAll) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.terminateAll = terminateAll;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTerminateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTerminateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView gives the root the parent's
    // layout params while keeping the attach step explicit. parent has to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_terminate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTerminateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so when a break leaves this labeled block, id names
    // the first missing view and the code after the block can report it.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // The button row, message and title are only checked for presence and then dropped; no field
      // keeps them.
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

      id = R.id.terminate_all;
      Button terminateAll = ViewBindings.findChildViewById(rootView, id);
      if (terminateAll == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException rather than the missing-id error.
      return new DialogTerminateBinding((ConstraintLayout) rootView, cancel, terminateAll);
    }
    // getResourceName turns the numeric id into its package:id/name form, so a layout lacking
    // terminate_all yields a message ending in id/terminate_all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
