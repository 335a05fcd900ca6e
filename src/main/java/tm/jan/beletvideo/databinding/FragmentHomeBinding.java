/*
 * Binds the fragment_home layout, including a nested layout under the no_internet id that is
 * wrapped in its own NoInternetViewBinding. inflate builds the view tree and passes the root to
 * bind, which looks views up in a fixed order and throws a NullPointerException naming the first
 * missing id. collapsing_home is required but not kept, and getRoot returns the CoordinatorLayout
 * root.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.tabs.TabLayout;
import com.alderia.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarHome;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final ProgressBar homeProgress;

  /**
   * A nested binding rather than a View, so callers reach the included layout's children through
   * that binding's own fields.
   */
  @NonNull
  public final NoInternetViewBinding noInternet;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewPager;

  public FragmentHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarHome, @NonNull MaterialDivider divider,
      @NonNull ProgressBar homeProgress, @NonNull NoInternetViewBinding noInternet,
      @NonNull TabLayout tabs, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appbarHome = appbarHome;
    this.divider = divider;
    this.homeProgress = homeProgress;
    this.noInternet = noInternet;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's return value as the layout root instead of parent; the manual
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Any failed lookup breaks out with id holding the missing id; the exception after the block
    // runs only then.
    missingId: {
      id = R.id.appbar_home;
      AppBarLayout appbarHome = ViewBindings.findChildViewById(rootView, id);
      if (appbarHome == null) {
        break missingId;
      }

      id = R.id.collapsing_home;
      CollapsingToolbarLayout collapsingHome = ViewBindings.findChildViewById(rootView, id);
      if (collapsingHome == null) {
        break missingId;
      }

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.home_progress;
      ProgressBar homeProgress = ViewBindings.findChildViewById(rootView, id);
      if (homeProgress == null) {
        break missingId;
      }

      id = R.id.no_internet;
      // Found as a plain View because only the included layout's root is needed here; its children
      // are resolved by NoInternetViewBinding.bind.
      View noInternet = ViewBindings.findChildViewById(rootView, id);
      if (noInternet == null) {
        break missingId;
      }
      // The nested binding is built before tabs and view_pager are checked, so any exception from
      // NoInternetViewBinding.bind propagates out of this method before those later views are
      // looked at.
      NoInternetViewBinding binding_noInternet = NoInternetViewBinding.bind(noInternet);

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentHomeBinding((CoordinatorLayout) rootView, appbarHome, divider,
          homeProgress, binding_noInternet, tabs, viewPager);
    }
    // getResourceName turns the id into a name such as one ending in id/tabs; an id unknown to the
    // resources makes it throw Resources.NotFoundException instead of the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
