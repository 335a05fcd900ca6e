/*
 * Wraps the not_subscribed_down layout, a LinearLayout root whose binding keeps the sign-in
 * MaterialButton and the sign-in icon ImageView. bind insists that four ids resolve, checked in
 * the order sign_in_body, sign_in_button, sign_in_icon, sign_in_title. inflate creates the tree
 * and hands it to bind. The first id that cannot be found is reported in a NullPointerException.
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

public final class NotSubscribedDownBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton signInButton;

  @NonNull
  public final ImageView signInIcon;

  public NotSubscribedDownBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton signInButton, @NonNull ImageView signInIcon) {
    this.rootView = rootView;
    this.signInButton = signInButton;
    this.signInIcon = signInIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NotSubscribedDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotSubscribedDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the parent supply layout params only. The explicit addView attaches,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.not_subscribed_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotSubscribedDownBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup. If sign_in_body and sign_in_button resolve but sign_in_icon does
    // not, the break leaves id at R.id.sign_in_icon and the message names it.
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

      // The root must be a LinearLayout here or the cast throws.
      return new NotSubscribedDownBinding((LinearLayout) rootView, signInButton, signInIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
