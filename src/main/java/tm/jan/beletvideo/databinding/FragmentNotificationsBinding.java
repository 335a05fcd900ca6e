/*
 * Binds the notifications screen layout to typed view references. inflate builds
 * R.layout.fragment_notifications and hands its root to bind, which looks up each required child
 * by id in a fixed order. If all of them are found, bind passes them to the constructor, which
 * stores them in final fields; included sub-layouts are stored as their own binding objects rather
 * than as raw views. If a view is absent, binding stops at the first one and throws a
 * NullPointerException naming that id, so the layout and this class have to change together.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alderia.R;

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout emptyNotifications;

  /**
   * Holds the binding object for the included no-internet layout, not the raw view; that layout's
   * children are reached through it.
   */
  @NonNull
  public final NoInternetViewBinding noInternet;

  /**
   * This is also a nested binding, built by NotSubscribedNotifyBinding.bind from the view found
   * under not_subscribed_notify.
   */
  @NonNull
  public final NotSubscribedNotifyBinding notSubscribedNotify;

  @NonNull
  public final RecyclerView noteRecView;

  @NonNull
  public final SwipeRefreshLayout noteRefresh;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Copies each argument into its field without checking for null; bind passes only views it has
   * already found. Arguments are positional, so their order must match the call in bind.
   */
  public FragmentNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout emptyNotifications, @NonNull NoInternetViewBinding noInternet,
      @NonNull NotSubscribedNotifyBinding notSubscribedNotify,
      @NonNull RecyclerView noteRecView, @NonNull SwipeRefreshLayout noteRefresh,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.emptyNotifications = emptyNotifications;
    this.noInternet = noInternet;
    this.notSubscribedNotify = notSubscribedNotify;
    this.noteRecView = noteRecView;
    this.noteRefresh = noteRefresh;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the new root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the inflater build layout params from parent,
    // and it returns the layout's own root rather than parent, which is what bind needs; attaching
    // is then done by hand. With attachToParent true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The layout must contain this ImageView for binding to succeed, even though no field
      // exposes it.
      id = R.id.booyah;
      ImageView booyah = ViewBindings.findChildViewById(rootView, id);
      if (booyah == null) {
        break missingId;
      }

      id = R.id.emptyNotifications;
      RelativeLayout emptyNotifications = ViewBindings.findChildViewById(rootView, id);
      if (emptyNotifications == null) {
        break missingId;
      }

      id = R.id.no_internet;
      View noInternet = ViewBindings.findChildViewById(rootView, id);
      if (noInternet == null) {
        break missingId;
      }
      NoInternetViewBinding binding_noInternet = NoInternetViewBinding.bind(noInternet);

      id = R.id.not_subscribed_notify;
      View notSubscribedNotify = ViewBindings.findChildViewById(rootView, id);
      if (notSubscribedNotify == null) {
        break missingId;
      }
      NotSubscribedNotifyBinding binding_notSubscribedNotify = NotSubscribedNotifyBinding.bind(notSubscribedNotify);

      id = R.id.note_recView;
      RecyclerView noteRecView = ViewBindings.findChildViewById(rootView, id);
      if (noteRecView == null) {
        break missingId;
      }

      id = R.id.note_refresh;
      SwipeRefreshLayout noteRefresh = ViewBindings.findChildViewById(rootView, id);
      if (noteRefresh == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The cast assumes the layout root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentNotificationsBinding((ConstraintLayout) rootView, emptyNotifications,
          binding_noInternet, binding_notSubscribedNotify, noteRecView, noteRefresh, progressBar);
    }
    // getResourceName turns the id kept from the failed step into its resource name, so the
    // message names the missing view. For example, a layout that has every view except
    // progress_bar passes the six earlier checks and fails here with that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
