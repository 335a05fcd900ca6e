/*
 * Wraps the no_internet_view layout, a LinearLayout root whose binding exposes two MaterialButtons
 * (downloads_button and retry_button) and an ImageView. bind requires six child ids to resolve,
 * among them a ProgressBar (loading) and two TextViews that the binding does not hold. inflate
 * builds the tree and defers to bind. bind throws a NullPointerException naming the first id it
 * cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alderia.R;

public final class NoInternetViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton downloadsButton;

  @NonNull
  public final ImageView noInternetImageView;

  @NonNull
  public final MaterialButton retryButton;

  public NoInternetViewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton downloadsButton, @NonNull ImageView noInternetImageView,
      @NonNull MaterialButton retryButton) {
    this.rootView = rootView;
    this.downloadsButton = downloadsButton;
    this.noInternetImageView = noInternetImageView;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NoInternetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoInternetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params. Attaching is left to addView, so a true
    // attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.no_internet_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoInternetViewBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so after a break the value names the failed lookup.
    int id;
    // Ids are checked in the order downloads_button, loading, noInternet_imageView,
    // noInternet_textView, offline_text, retry_button. For example, a missing offline_text stops
    // the search before retry_button is tried.
    missingId: {
      id = R.id.downloads_button;
      MaterialButton downloadsButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadsButton == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.noInternet_imageView;
      ImageView noInternetImageView = ViewBindings.findChildViewById(rootView, id);
      if (noInternetImageView == null) {
        break missingId;
      }

      id = R.id.noInternet_textView;
      TextView noInternetTextView = ViewBindings.findChildViewById(rootView, id);
      if (noInternetTextView == null) {
        break missingId;
      }

      id = R.id.offline_text;
      TextView offlineText = ViewBindings.findChildViewById(rootView, id);
      if (offlineText == null) {
        break missingId;
      }

      id = R.id.retry_button;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // Built only when every lookup succeeded. The cast throws ClassCastException unless the root
      // is a LinearLayout.
      return new NoInternetViewBinding((LinearLayout) rootView, downloadsButton, noInternetImageView,
          retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
