/*
 * Binds the contents_load_state_footer layout, a LinearLayout holding an error message, a
 * ContentLoadingProgressBar and a retry button. The inflate overloads build the layout and pass
 * its root to bind, which looks up these three ids in order and keeps every view it finds. If any
 * is missing, it throws a NullPointerException naming the first missing id.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alderia.R;

public final class ContentsLoadStateFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final MaterialButton retryButton;

  public ContentsLoadStateFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView errorMsg, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull MaterialButton retryButton) {
    this.rootView = rootView;
    this.errorMsg = errorMsg;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentsLoadStateFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentsLoadStateFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the footer root rather than the parent; when
    // attachToParent is true, addView attaches it, so parent must be non-null.
    View root = inflater.inflate(R.layout.contents_load_state_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentsLoadStateFooterBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits early on the first missing view, and id then names that view.
    missingId: {
      id = R.id.error_msg;
      TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retry_button;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a different root type throws
      // ClassCastException.
      return new ContentsLoadStateFooterBinding((LinearLayout) rootView, errorMsg, progressBar,
          retryButton);
    }
    // getResourceName turns the numeric id into its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
