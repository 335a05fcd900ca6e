/*
 * Wraps the not_subscribed_view layout, a LinearLayout root whose binding keeps only the sign-in
 * MaterialButton. bind performs four lookups, sign_in_body, sign_in_button, sign_in_icon and
 * sign_in_title, and throws a NullPointerException naming the first that fails. Its checks match
 * NotSubscribedLibBinding's apart from the layout inflated. inflate builds the views and delegates
 * to bind.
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

public final class NotSubscribedViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton signInButton;

  public NotSubscribedViewBinding(@NonNull LinearLayout rootView,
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
  public static NotSubscribedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotSubscribedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means a non-null parent contributes layout params only. The addView that
    // follows does the attaching, so attachToParent true needs a real parent.
    View root = inflater.inflate(R.layout.not_subscribed_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotSubscribedViewBinding bind(@NonNull View rootView) {
    // Reassigned for each lookup. For example, a missing sign_in_button leaves it at
    // R.id.sign_in_button, and the remaining two ids are never checked.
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

      // Reached only once all four views exist. The root cast expects a LinearLayout.
      return new NotSubscribedViewBinding((LinearLayout) rootView, signInButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
