/*
 * Binds the main screen layout, whose root is a MotionLayout holding a container frame, bottom
 * navigation, a status-bar background view and a toolbar. inflate loads the layout and passes the
 * root to bind. bind resolves the views in order and stops with an exception at the first ID that
 * is absent. The root is exposed twice, as rootView and as mainMotionLayout.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mmin18.widget.RealtimeBlurView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.alderia.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final MotionLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MotionLayout mainMotionLayout;

  /**
   * Declared as a plain View, so any view type under this ID is accepted.
   */
  @NonNull
  public final View statusBarBg;

  @NonNull
  public final MaterialToolbar toolbar;

  public ActivityMainBinding(@NonNull MotionLayout rootView,
      @NonNull BottomNavigationView bottomNav, @NonNull FrameLayout container,
      @NonNull MotionLayout mainMotionLayout, @NonNull View statusBarBg,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.container = container;
    this.mainMotionLayout = mainMotionLayout;
    this.statusBarBg = statusBarBg;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is the MotionLayout itself; a non-null
    // parent only supplies layout params until addView below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being searched when a null result breaks out of this block to the throw.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.blur_nav;
      RealtimeBlurView blurNav = ViewBindings.findChildViewById(rootView, id);
      if (blurNav == null) {
        break missingId;
      }

      id = R.id.bottomNav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, because the lookups search only descendants of
      // the root. The result is the same object as rootView.
      MotionLayout mainMotionLayout = (MotionLayout) rootView;

      id = R.id.status_bar_bg;
      View statusBarBg = ViewBindings.findChildViewById(rootView, id);
      if (statusBarBg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityMainBinding((MotionLayout) rootView, bottomNav, container,
          mainMotionLayout, statusBarBg, toolbar);
    }
    // For example, a layout without R.id.bottomNav ends here with id equal to R.id.bottomNav, and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
