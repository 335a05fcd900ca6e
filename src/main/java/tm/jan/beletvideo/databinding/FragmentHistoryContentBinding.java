/*
 * Binds the fragment_history_content layout: inflate builds it and bind looks up its views by id,
 * throwing a NullPointerException that names the first missing id. Six child views are kept as
 * fields alongside the CoordinatorLayout root, which getRoot returns. content_error_ic and
 * no_Internet_text are only checked for presence.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alderia.R;

public final class FragmentHistoryContentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView contentErrorMsg;

  @NonNull
  public final RecyclerView contentRecView;

  @NonNull
  public final SwipeRefreshLayout contentRefresh;

  @NonNull
  public final ProgressBar progressContent;

  @NonNull
  public final LinearLayout retryContent;

  @NonNull
  public final MaterialButton retryContentButton;

  /**
   * The parameter order differs from the field order, with retryContent first and rootView fourth,
   * so a direct caller must follow this signature; mismatches are caught at compile time only
   * because every parameter has a distinct type.
   */
  public FragmentHistoryContentBinding(@NonNull LinearLayout retryContent,
      @NonNull ProgressBar progressContent, @NonNull TextView contentErrorMsg,
      @NonNull CoordinatorLayout rootView, @NonNull RecyclerView contentRecView,
      @NonNull SwipeRefreshLayout contentRefresh, @NonNull MaterialButton retryContentButton) {
    this.rootView = rootView;
    this.contentErrorMsg = contentErrorMsg;
    this.contentRecView = contentRecView;
    this.contentRefresh = contentRefresh;
    this.progressContent = progressContent;
    this.retryContent = retryContent;
    this.retryContentButton = retryContentButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes are not resolved and the result
    // is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout root, not parent; attaching is done by
    // hand below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_history_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryContentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // A failed lookup breaks out of this block with id left at the missing id; success returns
    // from inside, so the lines after the block run only on failure.
    missingId: {
      id = R.id.content_error_ic;
      // content_error_ic is required but not stored; a layout without it makes bind throw even
      // though no field refers to it.
      ImageView contentErrorIc = ViewBindings.findChildViewById(rootView, id);
      if (contentErrorIc == null) {
        break missingId;
      }

      id = R.id.content_error_msg;
      TextView contentErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (contentErrorMsg == null) {
        break missingId;
      }

      id = R.id.content_recView;
      RecyclerView contentRecView = ViewBindings.findChildViewById(rootView, id);
      if (contentRecView == null) {
        break missingId;
      }

      id = R.id.content_refresh;
      SwipeRefreshLayout contentRefresh = ViewBindings.findChildViewById(rootView, id);
      if (contentRefresh == null) {
        break missingId;
      }

      // no_Internet_text, like content_error_ic, is checked for presence only and not kept.
      id = R.id.no_Internet_text;
      TextView noInternetText = ViewBindings.findChildViewById(rootView, id);
      if (noInternetText == null) {
        break missingId;
      }

      id = R.id.progress_content;
      ProgressBar progressContent = ViewBindings.findChildViewById(rootView, id);
      if (progressContent == null) {
        break missingId;
      }

      id = R.id.retry_content;
      LinearLayout retryContent = ViewBindings.findChildViewById(rootView, id);
      if (retryContent == null) {
        break missingId;
      }

      id = R.id.retry_content_button;
      MaterialButton retryContentButton = ViewBindings.findChildViewById(rootView, id);
      if (retryContentButton == null) {
        break missingId;
      }

      // Arguments follow the constructor's order rather than field order; casting the root fails
      // with ClassCastException if the layout's root is not a CoordinatorLayout.
      return new FragmentHistoryContentBinding(retryContent, progressContent,
          contentErrorMsg, (CoordinatorLayout) rootView, contentRecView, contentRefresh,
          retryContentButton);
    }
    // getResourceName yields a name of the form package:id/name, for example one ending in
    // id/retry_content_button when only that button is missing, and throws
    // Resources.NotFoundException for an id unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
