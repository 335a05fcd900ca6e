/*
 * Wraps the register layout, whose only exposed view is its ConstraintLayout root. inflate
 * inflates the layout and passes the result to bind. bind checks that a FragmentContainerView with
 * ID fragment_register exists beneath the root before it builds the binding, and throws a
 * NullPointerException naming that ID otherwise.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alderia.R;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityRegisterBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true the addView below
    // does the attaching, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The fragment container is required but is not kept as a field; a layout without it makes
      // bind throw instead of returning a binding.
      id = R.id.fragment_register;
      FragmentContainerView fragmentRegister = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegister == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityRegisterBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
