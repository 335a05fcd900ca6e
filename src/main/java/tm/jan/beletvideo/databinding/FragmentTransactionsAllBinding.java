/*
 * Binds the fragment_transactions_all layout, a LinearLayout root holding a TabLayout and a
 * ViewPager2, to typed fields. inflate creates the tree and passes its root to bind, which looks
 * up both children and throws if either is absent.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.alderia.R;

public final class FragmentTransactionsAllBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout transactionTabs;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentTransactionsAllBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout transactionTabs, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.transactionTabs = transactionTabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionsAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionsAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; parent only provides layout params, and addView below attaches
    // the root when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_transactions_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionsAllBinding bind(@NonNull View rootView) {
    // Each required child is looked up in layout order; the first missing id is reported.
    int id;
    missingId: {
      // transaction_tabs is checked first, so if both children are missing the error names
      // transaction_tabs.
      id = R.id.transaction_tabs;
      TabLayout transactionTabs = ViewBindings.findChildViewById(rootView, id);
      if (transactionTabs == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind fails with ClassCastException on any other root
      // type.
      return new FragmentTransactionsAllBinding((LinearLayout) rootView, transactionTabs,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
