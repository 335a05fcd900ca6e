/*
 * Binds the fragment_up_event layout to typed fields. Its ConstraintLayout root holds a
 * RecyclerView inside a SwipeRefreshLayout, a progress bar, two TextViews and a retry group with
 * its button. inflate builds the tree and passes the root to bind. bind resolves seven ids and
 * stores every one of them, and a missing id aborts binding with an exception naming the first one
 * not found.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alderia.R;

public final class FragmentUpEventBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout retryUp;

  @NonNull
  public final MaterialButton retryUpButton;

  @NonNull
  public final TextView upEmpty;

  @NonNull
  public final TextView upErrorMsg;

  @NonNull
  public final ProgressBar upProgress;

  @NonNull
  public final RecyclerView upRecView;

  @NonNull
  public final SwipeRefreshLayout upRefresh;

  /**
   * Parameter order differs from field order: rootView comes fifth, between the TextViews and the
   * list, so callers must pass arguments in exactly this sequence, as bind does.
   */
  public FragmentUpEventBinding(@NonNull LinearLayout retryUp, @NonNull ProgressBar upProgress,
      @NonNull TextView upEmpty, @NonNull TextView upErrorMsg, @NonNull ConstraintLayout rootView,
      @NonNull RecyclerView upRecView, @NonNull SwipeRefreshLayout upRefresh,
      @NonNull MaterialButton retryUpButton) {
    this.rootView = rootView;
    this.retryUp = retryUp;
    this.retryUpButton = retryUpButton;
    this.upEmpty = upEmpty;
    this.upErrorMsg = upErrorMsg;
    this.upProgress = upProgress;
    this.upRecView = upRecView;
    this.upRefresh = upRefresh;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; parent supplies only layout params, and addView below attaches the root
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_up_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpEventBinding bind(@NonNull View rootView) {
    // Each required child is looked up in layout order; the first missing id is reported.
    int id;
    missingId: {
      // Lookups run in this fixed sequence, independent of the constructor's parameter order; if
      // both retry_up and up_rec_view are missing, retry_up is reported.
      id = R.id.retry_up;
      LinearLayout retryUp = ViewBindings.findChildViewById(rootView, id);
      if (retryUp == null) {
        break missingId;
      }

      id = R.id.retry_up_button;
      MaterialButton retryUpButton = ViewBindings.findChildViewById(rootView, id);
      if (retryUpButton == null) {
        break missingId;
      }

      id = R.id.up_empty;
      TextView upEmpty = ViewBindings.findChildViewById(rootView, id);
      if (upEmpty == null) {
        break missingId;
      }

      id = R.id.up_error_msg;
      TextView upErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (upErrorMsg == null) {
        break missingId;
      }

      id = R.id.up_progress;
      ProgressBar upProgress = ViewBindings.findChildViewById(rootView, id);
      if (upProgress == null) {
        break missingId;
      }

      id = R.id.up_rec_view;
      RecyclerView upRecView = ViewBindings.findChildViewById(rootView, id);
      if (upRecView == null) {
        break missingId;
      }

      id = R.id.up_refresh;
      SwipeRefreshLayout upRefresh = ViewBindings.findChildViewById(rootView, id);
      if (upRefresh == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with the cast root in fifth position; swapping
      // upEmpty and upErrorMsg would still compile but bind each to the other's field.
      return new FragmentUpEventBinding(retryUp, upProgress, upEmpty, upErrorMsg,
          (ConstraintLayout) rootView, upRecView, upRefresh, retryUpButton);
    }
    // For example, if up_refresh is absent, every earlier view was found, id holds R.id.up_refresh
    // and the message ends with package:id/up_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
