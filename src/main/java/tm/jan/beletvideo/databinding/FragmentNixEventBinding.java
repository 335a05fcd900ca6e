/*
 * Gives typed access to the views of the fragment_nix_event layout. inflate builds the layout,
 * attaches it only on request, and passes the root to bind. bind looks up seven IDs in order and
 * throws a NullPointerException naming the first one absent. If all seven are found, it builds the
 * binding, whose final fields hold those views and the ConstraintLayout root returned by getRoot.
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

public final class FragmentNixEventBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView nixEmpty;

  @NonNull
  public final ProgressBar nixProgress;

  @NonNull
  public final RecyclerView nixRecView;

  @NonNull
  public final SwipeRefreshLayout nixRefresh;

  @NonNull
  public final LinearLayout retryNix;

  @NonNull
  public final MaterialButton retryNixButton;

  @NonNull
  public final TextView upErrorMsg;

  /**
   * Parameter order differs from field order: retryNix comes first and rootView fifth. nixEmpty
   * and upErrorMsg are both TextViews, so swapping them would compile and silently exchange the
   * fields.
   */
  public FragmentNixEventBinding(@NonNull LinearLayout retryNix,
      @NonNull ProgressBar nixProgress, @NonNull TextView nixEmpty,
      @NonNull TextView upErrorMsg, @NonNull ConstraintLayout rootView,
      @NonNull RecyclerView nixRecView, @NonNull SwipeRefreshLayout nixRefresh,
      @NonNull MaterialButton retryNixButton) {
    this.rootView = rootView;
    this.nixEmpty = nixEmpty;
    this.nixProgress = nixProgress;
    this.nixRecView = nixRecView;
    this.nixRefresh = nixRefresh;
    this.retryNix = retryNix;
    this.retryNixButton = retryNixButton;
    this.upErrorMsg = upErrorMsg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNixEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNixEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than parent; attaching
    // happens next only when requested.
    View root = inflater.inflate(R.layout.fragment_nix_event, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNixEventBinding bind(@NonNull View rootView) {
    // Every listed view must exist; the first missing one is reported by its resource name.
    int id;
    // A null lookup breaks out of this block with id set to that lookup's ID. For example, if
    // nix_refresh is absent, three lookups succeed and the block is left with id equal to
    // R.id.nix_refresh, skipping the constructor.
    missingId: {
      id = R.id.nix_empty;
      TextView nixEmpty = ViewBindings.findChildViewById(rootView, id);
      if (nixEmpty == null) {
        break missingId;
      }

      id = R.id.nix_progress;
      ProgressBar nixProgress = ViewBindings.findChildViewById(rootView, id);
      if (nixProgress == null) {
        break missingId;
      }

      id = R.id.nix_rec_view;
      RecyclerView nixRecView = ViewBindings.findChildViewById(rootView, id);
      if (nixRecView == null) {
        break missingId;
      }

      id = R.id.nix_refresh;
      SwipeRefreshLayout nixRefresh = ViewBindings.findChildViewById(rootView, id);
      if (nixRefresh == null) {
        break missingId;
      }

      id = R.id.retry_nix;
      LinearLayout retryNix = ViewBindings.findChildViewById(rootView, id);
      if (retryNix == null) {
        break missingId;
      }

      id = R.id.retry_nix_button;
      MaterialButton retryNixButton = ViewBindings.findChildViewById(rootView, id);
      if (retryNixButton == null) {
        break missingId;
      }

      // Last required view; the binding is built only after this lookup also succeeds.
      id = R.id.up_error_msg;
      TextView upErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (upErrorMsg == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the order of the lookups. The cast requires
      // fragment_nix_event to have a ConstraintLayout at its root, or a ClassCastException is
      // thrown.
      return new FragmentNixEventBinding(retryNix, nixProgress, nixEmpty, upErrorMsg,
          (ConstraintLayout) rootView, nixRecView, nixRefresh, retryNixButton);
    }
    // Converts the failing ID to its full resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
