/*
 * Wraps the load_state_loading layout, whose root is cast to FrameLayout, and requires a
 * ContentLoadingProgressBar with id content_loading_progressbar beneath it. Both inflate overloads
 * build the view tree and pass it to bind. bind looks the bar up and only then wraps the root. If
 * the bar is absent, bind throws a NullPointerException naming the id.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alderia.R;

public final class LoadStateLoadingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public LoadStateLoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadStateLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadStateLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout params without adding
    // the view. The addView below attaches it instead, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.load_state_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadStateLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_loading_progressbar;
      ContentLoadingProgressBar contentLoadingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingProgressbar == null) {
        break missingId;
      }

      // Reached only after the progress bar is found. The cast throws ClassCastException if the
      // layout root is not a FrameLayout.
      return new LoadStateLoadingBinding((FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
