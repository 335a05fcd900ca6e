/*
 * Binds the one-time-code entry layout to typed references for its six child views. inflate builds
 * R.layout.fragment_otp_code and passes the root to bind. bind finds each child by id in the order
 * written. It then either hands them all to the constructor or throws a NullPointerException
 * naming the first id it could not find.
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

import com.chaos.view.PinView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.alderia.R;

public final class FragmentOtpCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PinView entryCode;

  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView wrongCode;

  /**
   * title and wrongCode are both TextView, so swapping them in a call still compiles; the
   * parameter order must match the call in bind.
   */
  public FragmentOtpCodeBinding(@NonNull ConstraintLayout rootView, @NonNull PinView entryCode,
      @NonNull CircularProgressIndicator loading, @NonNull MaterialButton retryButton,
      @NonNull TextView title, @NonNull MaterialToolbar toolbar, @NonNull TextView wrongCode) {
    this.rootView = rootView;
    this.entryCode = entryCode;
    this.loading = loading;
    this.retryButton = retryButton;
    this.title = title;
    this.toolbar = toolbar;
    this.wrongCode = wrongCode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes the returned view the layout root, which is what bind must receive.
    // If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.fragment_otp_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores the id it is about to look up before searching, so after a break, id still
    // refers to the view that was not found.
    missingId: {
      id = R.id.entry_code;
      PinView entryCode = ViewBindings.findChildViewById(rootView, id);
      if (entryCode == null) {
        break missingId;
      }

      id = R.id.loading;
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.retry_button;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wrong_code;
      TextView wrongCode = ViewBindings.findChildViewById(rootView, id);
      if (wrongCode == null) {
        break missingId;
      }

      // No lookup above checks the root's type, so this cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FragmentOtpCodeBinding((ConstraintLayout) rootView, entryCode, loading,
          retryButton, title, toolbar, wrongCode);
    }
    // Only one id is ever reported. For example, if both retry_button and wrong_code are absent,
    // the message names retry_button, because it is looked up first and the block exits there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
