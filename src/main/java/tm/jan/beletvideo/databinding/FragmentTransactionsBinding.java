/*
 * Binds the fragment_transactions layout, rooted in a FrameLayout, to typed references for its
 * RecyclerView, CustomSwipeToRefresh, progress bar, empty-state group and retry group. inflate
 * builds the tree and passes the root to bind. bind checks twelve child ids in a fixed sequence
 * and keeps seven of the found views in fields. The first lookup that fails aborts binding with an
 * exception naming that id; otherwise the constructor stores the root and the seven views.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alderia.R;

import tm.jan.beletvideo.ui.views.CustomSwipeToRefresh;

public final class FragmentTransactionsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptyTransaction;

  @NonNull
  public final TextView historyErrorMsg;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton retryHistoryButton;

  @NonNull
  public final LinearLayout retryTransaction;

  @NonNull
  public final RecyclerView transRecView;

  /**
   * The view with id transaction_refresh must be this class, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final CustomSwipeToRefresh transactionRefresh;

  public FragmentTransactionsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout emptyTransaction, @NonNull TextView historyErrorMsg,
      @NonNull ProgressBar progressBar, @NonNull MaterialButton retryHistoryButton,
      @NonNull LinearLayout retryTransaction, @NonNull RecyclerView transRecView,
      @NonNull CustomSwipeToRefresh transactionRefresh) {
    this.rootView = rootView;
    this.emptyTransaction = emptyTransaction;
    this.historyErrorMsg = historyErrorMsg;
    this.progressBar = progressBar;
    this.retryHistoryButton = retryHistoryButton;
    this.retryTransaction = retryTransaction;
    this.transRecView = transRecView;
    this.transactionRefresh = transactionRefresh;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView below does the attaching, which needs parent to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in layout order; the first missing id is reported.
    int id;
    missingId: {
      // The empty-state icon and text are required but not stored; only their LinearLayout
      // container emptyTransaction becomes a field.
      id = R.id.empty_trans_ic;
      ImageView emptyTransIc = ViewBindings.findChildViewById(rootView, id);
      if (emptyTransIc == null) {
        break missingId;
      }

      id = R.id.empty_trans_text;
      TextView emptyTransText = ViewBindings.findChildViewById(rootView, id);
      if (emptyTransText == null) {
        break missingId;
      }

      id = R.id.empty_transaction;
      LinearLayout emptyTransaction = ViewBindings.findChildViewById(rootView, id);
      if (emptyTransaction == null) {
        break missingId;
      }

      id = R.id.history_error_msg;
      TextView historyErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (historyErrorMsg == null) {
        break missingId;
      }

      // noInternet, playlistErrorIc and later transText are likewise checked and then dropped, so
      // each id stays mandatory in the layout.
      id = R.id.no_Internet;
      TextView noInternet = ViewBindings.findChildViewById(rootView, id);
      if (noInternet == null) {
        break missingId;
      }

      id = R.id.playlist_error_ic;
      ImageView playlistErrorIc = ViewBindings.findChildViewById(rootView, id);
      if (playlistErrorIc == null) {
        break missingId;
      }

      // findChildViewById returns the first descendant carrying this id, searching the root's
      // children and not the root itself.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retry_history_button;
      MaterialButton retryHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryHistoryButton == null) {
        break missingId;
      }

      id = R.id.retry_transaction;
      LinearLayout retryTransaction = ViewBindings.findChildViewById(rootView, id);
      if (retryTransaction == null) {
        break missingId;
      }

      id = R.id.trans_rec_view;
      RecyclerView transRecView = ViewBindings.findChildViewById(rootView, id);
      if (transRecView == null) {
        break missingId;
      }

      id = R.id.trans_text;
      TextView transText = ViewBindings.findChildViewById(rootView, id);
      if (transText == null) {
        break missingId;
      }

      id = R.id.transaction_refresh;
      CustomSwipeToRefresh transactionRefresh = ViewBindings.findChildViewById(rootView, id);
      if (transactionRefresh == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; argument order must match the
      // constructor's, since several parameters share a type and a swap would still compile.
      return new FragmentTransactionsBinding((FrameLayout) rootView, emptyTransaction,
          historyErrorMsg, progressBar, retryHistoryButton, retryTransaction, transRecView,
          transactionRefresh);
    }
    // For example, if retry_history_button is absent, id holds R.id.retry_history_button and the
    // message ends with package:id/retry_history_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
