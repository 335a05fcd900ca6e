/*
 * Gives typed access to the views of the fragment_live_event layout. inflate builds the layout,
 * attaches it to a parent only when asked, and hands the root to bind. bind looks up seven view
 * IDs in order and throws a NullPointerException naming the first one absent. If all seven are
 * found, it builds the binding around the ConstraintLayout root, and getRoot returns that root.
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

public final class FragmentLiveEventBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView liveEmpty;

  @NonNull
  public final TextView liveErrorMsg;

  @NonNull
  public final ProgressBar liveProgress;

  @NonNull
  public final RecyclerView liveRecView;

  @NonNull
  public final SwipeRefreshLayout liveRefresh;

  @NonNull
  public final LinearLayout retryLive;

  @NonNull
  public final MaterialButton retryLiveButton;

  /**
   * Parameter order differs from field order: retryLive comes first and rootView fifth. Because
   * liveEmpty and liveErrorMsg are both TextViews, swapping them would still compile and would
   * silently exchange the two fields.
   */
  public FragmentLiveEventBinding(@NonNull LinearLayout retryLive,
      @NonNull ProgressBar liveProgress, @NonNull TextView liveEmpty,
      @NonNull TextView liveErrorMsg, @NonNull ConstraintLayout rootView,
      @NonNull RecyclerView liveRecView, @NonNull SwipeRefreshLayout liveRefresh,
      @NonNull MaterialButton retryLiveButton) {
    this.rootView = rootView;
    this.liveEmpty = liveEmpty;
    this.liveErrorMsg = liveErrorMsg;
    this.liveProgress = liveProgress;
    this.liveRecView = liveRecView;
    this.liveRefresh = liveRefresh;
    this.retryLive = retryLive;
    this.retryLiveButton = retryLiveButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than parent; any
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_live_event, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveEventBinding bind(@NonNull View rootView) {
    // Every listed view must exist; the first missing one is reported by its resource name.
    int id;
    // A null lookup breaks out of this block with id holding that lookup's ID. For example, a
    // missing live_rec_view leaves id equal to R.id.live_rec_view after three successful lookups,
    // and the constructor is never reached.
    missingId: {
      id = R.id.live_empty;
      TextView liveEmpty = ViewBindings.findChildViewById(rootView, id);
      if (liveEmpty == null) {
        break missingId;
      }

      id = R.id.live_error_msg;
      TextView liveErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (liveErrorMsg == null) {
        break missingId;
      }

      id = R.id.live_progress;
      ProgressBar liveProgress = ViewBindings.findChildViewById(rootView, id);
      if (liveProgress == null) {
        break missingId;
      }

      id = R.id.live_rec_view;
      RecyclerView liveRecView = ViewBindings.findChildViewById(rootView, id);
      if (liveRecView == null) {
        break missingId;
      }

      id = R.id.live_refresh;
      SwipeRefreshLayout liveRefresh = ViewBindings.findChildViewById(rootView, id);
      if (liveRefresh == null) {
        break missingId;
      }

      id = R.id.retry_live;
      LinearLayout retryLive = ViewBindings.findChildViewById(rootView, id);
      if (retryLive == null) {
        break missingId;
      }

      id = R.id.retry_live_button;
      MaterialButton retryLiveButton = ViewBindings.findChildViewById(rootView, id);
      if (retryLiveButton == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the order of the lookups. The cast requires
      // fragment_live_event to have a ConstraintLayout at its root, or a ClassCastException is
      // thrown.
      return new FragmentLiveEventBinding(retryLive, liveProgress, liveEmpty, liveErrorMsg,
          (ConstraintLayout) rootView, liveRecView, liveRefresh, retryLiveButton);
    }
    // Converts the failing ID to its full resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
