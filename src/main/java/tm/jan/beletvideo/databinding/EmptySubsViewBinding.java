/*
 * Wraps the empty_subs_view layout and keeps only its linear-layout root. bind still requires two
 * child views, boogh and sign_in_body, so a layout missing either one is rejected with an
 * exception that names it.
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

import com.alderia.R;

public final class EmptySubsViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Only the root is stored, because no child view is exposed as a field.
   */
  public EmptySubsViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptySubsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptySubsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_subs_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptySubsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image and text found here are discarded after the null check; they serve only to check
      // the layout.
      id = R.id.boogh;
      ImageView booghView = ViewBindings.findChildViewById(rootView, id);
      if (booghView == null) {
        break missingId;
      }

      id = R.id.sign_in_body;
      TextView signInBody = ViewBindings.findChildViewById(rootView, id);
      if (signInBody == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws a ClassCastException.
      return new EmptySubsViewBinding((LinearLayout) rootView);
    }
    // If boogh is present but sign_in_body is not, id still holds sign_in_body's id and the
    // message ends in id/sign_in_body.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
