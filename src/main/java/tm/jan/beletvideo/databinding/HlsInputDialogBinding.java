/*
 * Binds the HLS input dialog layout, exposing its check button, the text field and the input
 * layout around it. The inflate overloads inflate the layout and pass its root to bind. bind
 * checks four ids in order, throws on the first missing one, and keeps three of them with a
 * LinearLayout root.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class HlsInputDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton checkHl;

  @NonNull
  public final TextInputEditText hlsEditText;

  @NonNull
  public final TextInputLayout inputLayout;

  public HlsInputDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton checkHl, @NonNull TextInputEditText hlsEditText,
      @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.checkHl = checkHl;
    this.hlsEditText = hlsEditText;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HlsInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HlsInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done only by the check below; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.hls_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HlsInputDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves id on the failing view; if hlsEditText
    // is missing, id is that id and input_layout is never searched.
    missingId: {
      id = R.id.check_hl;
      MaterialButton checkHl = ViewBindings.findChildViewById(rootView, id);
      if (checkHl == null) {
        break missingId;
      }

      // dialogTitle must be present for bind to succeed, although the constructor below takes only
      // the button, text field and input layout.
      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.hlsEditText;
      TextInputEditText hlsEditText = ViewBindings.findChildViewById(rootView, id);
      if (hlsEditText == null) {
        break missingId;
      }

      id = R.id.input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // Unlike the ConstraintLayout bindings, this root is cast to LinearLayout, and any other
      // root type throws ClassCastException.
      return new HlsInputDialogBinding((LinearLayout) rootView, checkHl, hlsEditText, inputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
