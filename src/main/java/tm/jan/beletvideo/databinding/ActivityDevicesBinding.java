/*
 * Binds the devices screen layout, a ConstraintLayout holding a list, a swipe-to-refresh wrapper,
 * a progress bar, a toolbar and a retry panel with its button. inflate loads the layout and hands
 * the root to bind. bind looks up nine IDs in order and throws on the first one that is absent.
 * Only a complete lookup yields a binding, so all seven fields are non-null.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.alderia.R;

import tm.jan.beletvideo.ui.views.CustomSwipeToRefresh;

public final class ActivityDevicesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView devicesRecView;

  /**
   * Typed as CustomSwipeToRefresh, so the view declared under this ID must be that class, or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final CustomSwipeToRefresh devicesRefresh;

  @NonNull
  public final ProgressBar manageProgress;

  @NonNull
  public final MaterialToolbar manageToolbar;

  @NonNull
  public final LinearLayout retryManage;

  @NonNull
  public final MaterialButton retryManageButton;

  public ActivityDevicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView devicesRecView, @NonNull CustomSwipeToRefresh devicesRefresh,
      @NonNull ProgressBar manageProgress, @NonNull MaterialToolbar manageToolbar,
      @NonNull LinearLayout retryManage, @NonNull MaterialButton retryManageButton) {
    this.rootView = rootView;
    this.devicesRecView = devicesRecView;
    this.devicesRefresh = devicesRefresh;
    this.manageProgress = manageProgress;
    this.manageToolbar = manageToolbar;
    this.retryManage = retryManage;
    this.retryManageButton = retryManageButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: no layout params from a parent, and the root
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching. Had it attached, inflate would return the parent
    // instead of the layout root, so attaching is left to addView and bind always gets the root.
    View root = inflater.inflate(R.layout.activity_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevicesBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a lookup returns null and breaks out, id still
    // holds the ID that failed. The order of lookups decides which ID is reported when several are
    // missing: with both manage_progress and retry_manage absent, manage_progress is reported.
    missingId: {
      id = R.id.devices_rec_view;
      RecyclerView devicesRecView = ViewBindings.findChildViewById(rootView, id);
      if (devicesRecView == null) {
        break missingId;
      }

      id = R.id.devices_refresh;
      CustomSwipeToRefresh devicesRefresh = ViewBindings.findChildViewById(rootView, id);
      if (devicesRefresh == null) {
        break missingId;
      }

      id = R.id.manage_error_msg;
      TextView manageErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (manageErrorMsg == null) {
        break missingId;
      }

      id = R.id.manage_progress;
      ProgressBar manageProgress = ViewBindings.findChildViewById(rootView, id);
      if (manageProgress == null) {
        break missingId;
      }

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

      id = R.id.playlist_error_ic;
      ImageView playlistErrorIc = ViewBindings.findChildViewById(rootView, id);
      if (playlistErrorIc == null) {
        break missingId;
      }

      id = R.id.retry_manage;
      LinearLayout retryManage = ViewBindings.findChildViewById(rootView, id);
      if (retryManage == null) {
        break missingId;
      }

      id = R.id.retry_manage_button;
      MaterialButton retryManageButton = ViewBindings.findChildViewById(rootView, id);
      if (retryManageButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails at this cast.
      return new ActivityDevicesBinding((ConstraintLayout) rootView, devicesRecView, devicesRefresh,
          manageProgress, manageToolbar, retryManage, retryManageButton);
    }
    // Turns the numeric ID into its resource name, so the NullPointerException message names the
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
