/*
 * Binds the empty-list load-state layout with a LinearLayout root and no child fields. bind still
 * requires search_button to exist before building the binding, so a layout without it fails at
 * bind time.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alderia.R;

public final class LoadStateEmptyListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LoadStateEmptyListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadStateEmptyListBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it stays detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadStateEmptyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only below, and attachToParent true needs a non-null parent or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.load_state_empty_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadStateEmptyListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // search_button is the only id checked; if it is missing, the block exits with id on it and
      // the message names it.
      id = R.id.search_button;
      MaterialButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // Only the root reaches the constructor; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new LoadStateEmptyListBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
