/*
 * Wraps the dialog_text_preference layout so code can read and write the text input and react to
 * its cancel and save buttons through typed fields. inflate passes the new tree to bind, which
 * checks five child ids in a fixed order and only then builds the binding around the linear-layout
 * root. If any id is absent, bind throws rather than return a partly filled object. As a result,
 * every field of a returned instance refers to a view found in the tree.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alderia.R;

public final class DialogTextPreferenceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton cancelButton;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final MaterialButton save;

  /**
   * Stores the views as given; a caller that uses this constructor directly skips the completeness
   * check done in bind.
   */
  public DialogTextPreferenceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton cancelButton, @NonNull TextInputEditText input,
      @NonNull MaterialButton save) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.input = input;
    this.save = save;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTextPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params that match it. The view is attached by
    // the explicit addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_text_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTextPreferenceBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so breaking out leaves the id of the first missing view
    // for the error message.
    missingId: {
      id = R.id.cancel_button;
      ImageButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.input;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // The input layout and the title must exist but are not kept, so they can only be reached
      // through the root view.
      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.save;
      MaterialButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws a
      // ClassCastException here.
      return new DialogTextPreferenceBinding((LinearLayout) rootView, cancelButton, input, save);
    }
    // If save is missing, for example, the lookups of cancel_button, input and inputLayout
    // succeed, the break happens at save, and the message names save's resource in package:id/save
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
