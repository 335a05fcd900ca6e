/*
 * Exposes the web view screen's ProgressBar, MaterialToolbar and WebView over a ConstraintLayout
 * root. bind checks four IDs in order, web_app_bar first, and throws a NullPointerException naming
 * the first one that is absent. The AppBarLayout is verified but not stored. Both inflate
 * overloads route through bind, so an inflated binding has passed the same checks.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.alderia.R;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar webProgress;

  @NonNull
  public final MaterialToolbar webToolbar;

  @NonNull
  public final WebView webView;

  public ActivityWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar webProgress, @NonNull MaterialToolbar webToolbar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.webProgress = webProgress;
    this.webToolbar = webToolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by addView below, so
    // attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // web_app_bar is required to exist but is not passed on. Because it is checked first, it is
      // the ID reported whenever it is absent, whatever else is missing.
      id = R.id.web_app_bar;
      AppBarLayout webAppBar = ViewBindings.findChildViewById(rootView, id);
      if (webAppBar == null) {
        break missingId;
      }

      id = R.id.web_progress;
      ProgressBar webProgress = ViewBindings.findChildViewById(rootView, id);
      if (webProgress == null) {
        break missingId;
      }

      id = R.id.web_toolbar;
      MaterialToolbar webToolbar = ViewBindings.findChildViewById(rootView, id);
      if (webToolbar == null) {
        break missingId;
      }

      id = R.id.web_view;
      // findChildViewById is generic, so a view with ID web_view that is not a WebView fails here
      // with ClassCastException rather than with the missing-view error.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new ActivityWebViewBinding((ConstraintLayout) rootView, webProgress, webToolbar,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
