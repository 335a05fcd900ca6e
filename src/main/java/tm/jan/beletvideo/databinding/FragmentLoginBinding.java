/*
 * Binds the fragment_login layout to typed fields for a MaterialTextView, a TextInputEditText, a
 * TextInputLayout and a MaterialButton, plus the ConstraintLayout root. inflate creates the layout
 * and passes its root to bind. bind requires six IDs to be present, checks them in a fixed order
 * and throws a NullPointerException naming the first one absent. Otherwise it constructs a binding
 * whose fields never change, and getRoot returns the root.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.alderia.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView checkText;

  @NonNull
  public final TextInputEditText entryNumber;

  @NonNull
  public final TextInputLayout numberLayout;

  @NonNull
  public final MaterialButton signIn;

  /**
   * Parameters arrive in the same order as the fields and are stored unchanged, with no checks.
   */
  public FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView checkText, @NonNull TextInputEditText entryNumber,
      @NonNull TextInputLayout numberLayout, @NonNull MaterialButton signIn) {
    this.rootView = rootView;
    this.checkText = checkText;
    this.entryNumber = entryNumber;
    this.numberLayout = numberLayout;
    this.signIn = signIn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root is detached and its own layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root itself; attaching, if requested,
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Every listed view must exist; the first missing one is reported by its resource name.
    int id;
    // Lookups stop at the first null. With description missing, checkText passes, the block is
    // left with id equal to R.id.description, and that name goes into the message.
    missingId: {
      id = R.id.checkText;
      MaterialTextView checkText = ViewBindings.findChildViewById(rootView, id);
      if (checkText == null) {
        break missingId;
      }

      id = R.id.description;
      // description, and title further down, are required like the other views and make bind throw
      // if absent, but the binding stores neither.
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.entry_number;
      TextInputEditText entryNumber = ViewBindings.findChildViewById(rootView, id);
      if (entryNumber == null) {
        break missingId;
      }

      id = R.id.number_layout;
      TextInputLayout numberLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberLayout == null) {
        break missingId;
      }

      id = R.id.sign_in;
      MaterialButton signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires fragment_login to have a ConstraintLayout at its root; any other root
      // type throws ClassCastException.
      return new FragmentLoginBinding((ConstraintLayout) rootView, checkText, entryNumber,
          numberLayout, signIn);
    }
    // Looks up the full resource name of the ID that failed, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
