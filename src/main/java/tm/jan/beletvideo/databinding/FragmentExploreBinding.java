/*
 * Gives typed access to the views of the fragment_explore layout. inflate builds the tree and
 * passes it to bind. bind checks eight children by ID in a fixed order and throws at the first one
 * that is missing. It stores six of them, among them the app's CustomSwipeToRefresh, together with
 * the ConstraintLayout root. no_Internet and playlist_error_ic must exist but are not kept.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alderia.R;

import tm.jan.beletvideo.ui.views.CustomSwipeToRefresh;

public final class FragmentExploreBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar exploreProgress;

  @NonNull
  public final RecyclerView exploreRecView;

  /**
   * Typed as the app's CustomSwipeToRefresh, so the layout must declare that class under
   * explore_refresh.
   */
  @NonNull
  public final CustomSwipeToRefresh exploreRefresh;

  @NonNull
  public final TextView explorerErrorMsg;

  @NonNull
  public final LinearLayout retryExplorer;

  @NonNull
  public final MaterialButton retryExplorerButton;

  /**
   * Stores the references unchecked; bind is what ensures they were all found.
   */
  public FragmentExploreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar exploreProgress, @NonNull RecyclerView exploreRecView,
      @NonNull CustomSwipeToRefresh exploreRefresh, @NonNull TextView explorerErrorMsg,
      @NonNull LinearLayout retryExplorer, @NonNull MaterialButton retryExplorerButton) {
    this.rootView = rootView;
    this.exploreProgress = exploreProgress;
    this.exploreRecView = exploreRecView;
    this.exploreRefresh = exploreRefresh;
    this.explorerErrorMsg = explorerErrorMsg;
    this.retryExplorer = retryExplorer;
    this.retryExplorerButton = retryExplorerButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater only uses parent for layout params; attaching by hand below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreBinding bind(@NonNull View rootView) {
    // Remembers which ID was last tried, so an early break can report it.
    int id;
    missingId: {
      id = R.id.explore_progress;
      ProgressBar exploreProgress = ViewBindings.findChildViewById(rootView, id);
      if (exploreProgress == null) {
        break missingId;
      }

      id = R.id.explore_rec_view;
      RecyclerView exploreRecView = ViewBindings.findChildViewById(rootView, id);
      if (exploreRecView == null) {
        break missingId;
      }

      id = R.id.explore_refresh;
      CustomSwipeToRefresh exploreRefresh = ViewBindings.findChildViewById(rootView, id);
      if (exploreRefresh == null) {
        break missingId;
      }

      id = R.id.explorer_error_msg;
      TextView explorerErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (explorerErrorMsg == null) {
        break missingId;
      }

      // no_Internet, with its mixed-case ID, is required to be present but is not stored.
      id = R.id.no_Internet;
      TextView noInternet = ViewBindings.findChildViewById(rootView, id);
      if (noInternet == null) {
        break missingId;
      }

      // playlist_error_ic is likewise only checked.
      id = R.id.playlist_error_ic;
      ImageView playlistErrorIc = ViewBindings.findChildViewById(rootView, id);
      if (playlistErrorIc == null) {
        break missingId;
      }

      id = R.id.retry_explorer;
      LinearLayout retryExplorer = ViewBindings.findChildViewById(rootView, id);
      if (retryExplorer == null) {
        break missingId;
      }

      id = R.id.retry_explorer_button;
      MaterialButton retryExplorerButton = ViewBindings.findChildViewById(rootView, id);
      if (retryExplorerButton == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the cast needs a ConstraintLayout root.
      return new FragmentExploreBinding((ConstraintLayout) rootView, exploreProgress, exploreRecView,
          exploreRefresh, explorerErrorMsg, retryExplorer, retryExplorerButton);
    }
    // Example: without retry_explorer_button, id holds R.id.retry_explorer_button, so the thrown
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
