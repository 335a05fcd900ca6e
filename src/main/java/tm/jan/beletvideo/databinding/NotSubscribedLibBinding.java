/*
 * Wraps the not_subscribed_lib layout, a LinearLayout root whose binding exposes only the sign-in
 * MaterialButton. bind checks the same four sign_in ids as NotSubscribedDownBinding, in the same
 * order. A layout lacking any of them fails with a NullPointerException naming the first one
 * missing. inflate creates the tree and delegates to bind.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alderia.R;

public final class NotSubscribedLibBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton signInButton;

  public NotSubscribedLibBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton signInButton) {
    this.rootView = rootView;
    this.signInButton = signInButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NotSubscribedLibBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotSubscribedLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so attachToParent true with a null
    // parent throws at that call.
    View root = inflater.inflate(R.layout.not_subscribed_lib, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotSubscribedLibBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it identifies the missing view, for example
    // R.id.sign_in_title when only the last check fails.
    int id;
    missingId: {
      id = R.id.sign_in_body;
      TextView signInBody = ViewBindings.findChildViewById(rootView, id);
      if (signInBody == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      MaterialButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.sign_in_icon;
      ImageView signInIcon = ViewBindings.findChildViewById(rootView, id);
      if (signInIcon == null) {
        break missingId;
      }

      id = R.id.sign_in_title;
      TextView signInTitle = ViewBindings.findChildViewById(rootView, id);
      if (signInTitle == null) {
        break missingId;
      }

      // Reached only after all four ids resolve. The cast needs a LinearLayout root.
      return new NotSubscribedLibBinding((LinearLayout) rootView, signInButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
