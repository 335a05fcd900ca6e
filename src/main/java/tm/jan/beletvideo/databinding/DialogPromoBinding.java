/*
 * Binds the dialog_promo layout: a LinearLayout root with a cancel_button ImageButton, an
 * input_layout TextInputLayout around the promo TextInputEditText, a submit_promo MaterialButton
 * and a title TextView. inflate builds the tree and calls bind. bind checks the five children in
 * order and throws a NullPointerException naming the first absent one.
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

public final class DialogPromoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton cancelButton;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextInputEditText promo;

  @NonNull
  public final MaterialButton submitPromo;

  /**
   * Parameters run cancelButton, root, submitPromo, promo, inputLayout, unlike the field order;
   * bind supplies them in exactly that order.
   */
  public DialogPromoBinding(@NonNull ImageButton cancelButton, @NonNull LinearLayout rootView,
      @NonNull MaterialButton submitPromo, @NonNull TextInputEditText promo,
      @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.inputLayout = inputLayout;
    this.promo = promo;
    this.submitPromo = submitPromo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the returned root is this dialog's LinearLayout; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_promo, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPromoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel_button;
      ImageButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.promo;
      TextInputEditText promo = ViewBindings.findChildViewById(rootView, id);
      if (promo == null) {
        break missingId;
      }

      id = R.id.submit_promo;
      MaterialButton submitPromo = ViewBindings.findChildViewById(rootView, id);
      if (submitPromo == null) {
        break missingId;
      }

      // title must exist for binding to succeed but is not stored in any field.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree with another root type throws
      // ClassCastException.
      return new DialogPromoBinding(cancelButton, (LinearLayout) rootView, submitPromo, promo,
          inputLayout);
    }
    // id is the lookup that failed, e.g. promo when cancel_button and input_layout were found, and
    // getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
