/*
 * Binds the load-error layout, exposing the error message text and the retry button on a
 * LinearLayout root. The inflate overloads inflate the layout and pass the root to bind. bind
 * looks up both children in order, throws on the first missing one, and keeps both.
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
import com.alderia.R;

public final class LoadStateErrorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final MaterialButton retryButton;

  public LoadStateErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView errorMsg,
      @NonNull MaterialButton retryButton) {
    this.rootView = rootView;
    this.errorMsg = errorMsg;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadStateErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadStateErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.load_state_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadStateErrorBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so if error_msg is missing the block exits with id on
    // error_msg and retry_button is never searched.
    missingId: {
      id = R.id.error_msg;
      TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      id = R.id.retry_button;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // Both found views are kept, and the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new LoadStateErrorBinding((LinearLayout) rootView, errorMsg, retryButton);
    }
    // getResourceName gives the full resource name of the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
