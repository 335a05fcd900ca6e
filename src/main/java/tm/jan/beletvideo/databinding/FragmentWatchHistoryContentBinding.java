/*
 * Binds the watch-history content layout: a swipe-to-refresh wrapper around a RecyclerView, an
 * empty-state panel, an error message, a progress bar, and a retry panel with its button. Each
 * inflate overload inflates the layout and passes its root to bind. bind checks eleven child ids
 * in a fixed order and builds the binding from seven of them plus the root. The constructor only
 * stores what it is given, so a binding built directly skips every presence check.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alderia.R;

public final class FragmentWatchHistoryContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout historyEmpty;

  @NonNull
  public final TextView historyErrorMsg;

  @NonNull
  public final RecyclerView historyRecView;

  @NonNull
  public final SwipeRefreshLayout historyRefresh;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout retryHistory;

  @NonNull
  public final MaterialButton retryHistoryButton;

  public FragmentWatchHistoryContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout historyEmpty, @NonNull TextView historyErrorMsg,
      @NonNull RecyclerView historyRecView, @NonNull SwipeRefreshLayout historyRefresh,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout retryHistory,
      @NonNull MaterialButton retryHistoryButton) {
    this.rootView = rootView;
    this.historyEmpty = historyEmpty;
    this.historyErrorMsg = historyErrorMsg;
    this.historyRecView = historyRecView;
    this.historyRefresh = historyRefresh;
    this.progressBar = progressBar;
    this.retryHistory = retryHistory;
    this.retryHistoryButton = retryHistoryButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWatchHistoryContentBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root is neither attached nor given
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWatchHistoryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size the root's layout params; the view is attached by hand when
    // attachToParent is true, and then parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_watch_history_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatchHistoryContentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so any break carries the id of the first view not found. With
    // progress_bar missing, id ends as progress_bar and the three later lookups are skipped.
    missingId: {
      // Lookups like this one only require the view to exist; the constructor call below receives
      // seven of the eleven views found, in its own parameter order.
      id = R.id.follow_channels;
      TextView followChannels = ViewBindings.findChildViewById(rootView, id);
      if (followChannels == null) {
        break missingId;
      }

      id = R.id.history_empty;
      LinearLayout historyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (historyEmpty == null) {
        break missingId;
      }

      id = R.id.history_error_ic;
      ImageView historyErrorIc = ViewBindings.findChildViewById(rootView, id);
      if (historyErrorIc == null) {
        break missingId;
      }

      id = R.id.history_error_msg;
      TextView historyErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (historyErrorMsg == null) {
        break missingId;
      }

      id = R.id.history_recView;
      RecyclerView historyRecView = ViewBindings.findChildViewById(rootView, id);
      if (historyRecView == null) {
        break missingId;
      }

      id = R.id.history_refresh;
      SwipeRefreshLayout historyRefresh = ViewBindings.findChildViewById(rootView, id);
      if (historyRefresh == null) {
        break missingId;
      }

      id = R.id.no_Internet;
      TextView noInternet = ViewBindings.findChildViewById(rootView, id);
      if (noInternet == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retry_history;
      LinearLayout retryHistory = ViewBindings.findChildViewById(rootView, id);
      if (retryHistory == null) {
        break missingId;
      }

      id = R.id.retry_history_button;
      MaterialButton retryHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryHistoryButton == null) {
        break missingId;
      }

      id = R.id.search_button;
      MaterialButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentWatchHistoryContentBinding((ConstraintLayout) rootView, historyEmpty,
          historyErrorMsg, historyRecView, historyRefresh, progressBar, retryHistory,
          retryHistoryButton);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // points to the exact child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
