/*
 * Gives typed access to the views of the fragment_downloads layout. inflate builds the tree and
 * hands it to bind, and bind can also be called on a tree that already exists. bind requires six
 * children, which it finds by ID in order. Five of them become fields; the included
 * not_subscribed_down subtree is wrapped in its own NotSubscribedDownBinding. The first missing ID
 * ends the lookup with an exception that names its resource.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alderia.R;

public final class FragmentDownloadsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar downloadLoading;

  @NonNull
  public final LinearLayout downloadsEmpty;

  @NonNull
  public final RecyclerView downloadsRecView;

  @NonNull
  public final SwipeRefreshLayout downloadsRefresh;

  /**
   * Nested binding for the included subtree, so its children are reached through this object
   * rather than as direct fields.
   */
  @NonNull
  public final NotSubscribedDownBinding notSubscribedDown;

  /**
   * Assigns the references without checking them; bind supplies values it has already verified.
   */
  public FragmentDownloadsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar downloadLoading, @NonNull LinearLayout downloadsEmpty,
      @NonNull RecyclerView downloadsRecView, @NonNull SwipeRefreshLayout downloadsRefresh,
      @NonNull NotSubscribedDownBinding notSubscribedDown) {
    this.rootView = rootView;
    this.downloadLoading = downloadLoading;
    this.downloadsEmpty = downloadsEmpty;
    this.downloadsRecView = downloadsRecView;
    this.downloadsRefresh = downloadsRefresh;
    this.notSubscribedDown = notSubscribedDown;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attaching happens by hand, and it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_downloads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadsBinding bind(@NonNull View rootView) {
    // Keeps the last ID tried, which names the missing view if the block is left early.
    int id;
    missingId: {
      id = R.id.download_loading;
      ProgressBar downloadLoading = ViewBindings.findChildViewById(rootView, id);
      if (downloadLoading == null) {
        break missingId;
      }

      id = R.id.downloads_empty;
      LinearLayout downloadsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (downloadsEmpty == null) {
        break missingId;
      }

      id = R.id.downloadsRecView;
      RecyclerView downloadsRecView = ViewBindings.findChildViewById(rootView, id);
      if (downloadsRecView == null) {
        break missingId;
      }

      id = R.id.downloads_refresh;
      SwipeRefreshLayout downloadsRefresh = ViewBindings.findChildViewById(rootView, id);
      if (downloadsRefresh == null) {
        break missingId;
      }

      // The included root is first found as a plain View, because its own binding resolves its
      // children.
      id = R.id.not_subscribed_down;
      View notSubscribedDown = ViewBindings.findChildViewById(rootView, id);
      if (notSubscribedDown == null) {
        break missingId;
      }
      // NotSubscribedDownBinding.bind runs before search_button is checked. A child missing inside
      // the included layout therefore fails here, ahead of the outer lookups that follow.
      NotSubscribedDownBinding binding_notSubscribedDown = NotSubscribedDownBinding.bind(notSubscribedDown);

      // search_button has to be present for bind to succeed, but the binding does not keep it.
      id = R.id.search_button;
      MaterialButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new FragmentDownloadsBinding((ConstraintLayout) rootView, downloadLoading,
          downloadsEmpty, downloadsRecView, downloadsRefresh, binding_notSubscribedDown);
    }
    // Turns the numeric ID into its resource name so the message says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
