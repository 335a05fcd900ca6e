/*
 * Binds the plans screen layout: a list inside a SwipeRefreshLayout, a progress bar, an
 * empty-history panel, an error message with a retry panel and button, and a toolbar. inflate
 * loads the layout and passes its root to bind. bind checks ten IDs in order and throws on the
 * first absent one, so a returned binding always has all nine fields set.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.alderia.R;

public final class ActivityPlansBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The manage_toolbar ID is also used by the devices binding. Lookups are scoped to the given
   * root, so each binding finds the view in its own layout.
   */
  @NonNull
  public final MaterialToolbar manageToolbar;

  @NonNull
  public final LinearLayout noPlanHistory;

  @NonNull
  public final TextView planErrorMsg;

  @NonNull
  public final ProgressBar planProgress;

  @NonNull
  public final RecyclerView plansRecView;

  /**
   * Here the refresh wrapper is the library SwipeRefreshLayout class, so a subclass declared in
   * the layout also satisfies the assignment.
   */
  @NonNull
  public final SwipeRefreshLayout plansRefresh;

  @NonNull
  public final LinearLayout retryPlan;

  @NonNull
  public final MaterialButton retryPlanButton;

  public ActivityPlansBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialToolbar manageToolbar, @NonNull LinearLayout noPlanHistory,
      @NonNull TextView planErrorMsg, @NonNull ProgressBar planProgress,
      @NonNull RecyclerView plansRecView, @NonNull SwipeRefreshLayout plansRefresh,
      @NonNull LinearLayout retryPlan, @NonNull MaterialButton retryPlanButton) {
    this.rootView = rootView;
    this.manageToolbar = manageToolbar;
    this.noPlanHistory = noPlanHistory;
    this.planErrorMsg = planErrorMsg;
    this.planProgress = planProgress;
    this.plansRecView = plansRecView;
    this.plansRefresh = plansRefresh;
    this.retryPlan = retryPlan;
    this.retryPlanButton = retryPlanButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlansBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root instead of the parent. Attaching, when
    // requested, happens afterwards through addView.
    View root = inflater.inflate(R.layout.activity_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlansBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id just before its lookup. A null result breaks out of this labeled
    // block, carrying the failing ID to the throw below. Lookups run in the order written, so when
    // both plan_progress and retry_plan are missing, plan_progress is reported.
    missingId: {
      id = R.id.manage_toolbar;
      MaterialToolbar manageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (manageToolbar == null) {
        break missingId;
      }

      id = R.id.no_Internet;
      TextView noInternet = ViewBindings.findChildViewById(rootView, id);
      if (noInternet == null) {
        break missingId;
      }

      id = R.id.no_plan_history;
      LinearLayout noPlanHistory = ViewBindings.findChildViewById(rootView, id);
      if (noPlanHistory == null) {
        break missingId;
      }

      id = R.id.plan_error_msg;
      TextView planErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (planErrorMsg == null) {
        break missingId;
      }

      id = R.id.plan_progress;
      ProgressBar planProgress = ViewBindings.findChildViewById(rootView, id);
      if (planProgress == null) {
        break missingId;
      }

      id = R.id.plans_rec_view;
      RecyclerView plansRecView = ViewBindings.findChildViewById(rootView, id);
      if (plansRecView == null) {
        break missingId;
      }

      id = R.id.plans_refresh;
      SwipeRefreshLayout plansRefresh = ViewBindings.findChildViewById(rootView, id);
      if (plansRefresh == null) {
        break missingId;
      }

      id = R.id.playlist_error_ic;
      ImageView playlistErrorIc = ViewBindings.findChildViewById(rootView, id);
      if (playlistErrorIc == null) {
        break missingId;
      }

      id = R.id.retry_plan;
      LinearLayout retryPlan = ViewBindings.findChildViewById(rootView, id);
      if (retryPlan == null) {
        break missingId;
      }

      id = R.id.retry_plan_button;
      MaterialButton retryPlanButton = ViewBindings.findChildViewById(rootView, id);
      if (retryPlanButton == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root must be a ConstraintLayout or this
      // cast fails.
      return new ActivityPlansBinding((ConstraintLayout) rootView, manageToolbar, noPlanHistory,
          planErrorMsg, planProgress, plansRecView, plansRefresh, retryPlan, retryPlanButton);
    }
    // Converts the failing ID to its resource name so the message identifies the view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
