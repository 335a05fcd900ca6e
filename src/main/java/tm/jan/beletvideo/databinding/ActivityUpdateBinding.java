/*
 * Exposes the update screen's main text and its two MaterialButtons over a LinearLayout root.
 * inflate creates the layout and hands it to bind. bind looks up eight IDs in a fixed order, stops
 * at the first that is absent and reports its resource name in a NullPointerException. Five of
 * those views, app_logo, below, desc_update, download_available and middle, are only checked for
 * presence; the other three go to the constructor.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alderia.R;

public final class ActivityUpdateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView downloadMainText;

  /**
   * Both buttons share one type, so only argument position in the constructor tells updateButton
   * from updateViaWeb.
   */
  @NonNull
  public final MaterialButton updateButton;

  @NonNull
  public final MaterialButton updateViaWeb;

  /**
   * The constructor performs no checks. Swapping the two MaterialButton arguments would compile
   * and silently swap the fields, so callers outside bind must keep the order shown.
   */
  public ActivityUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView downloadMainText, @NonNull MaterialButton updateButton,
      @NonNull MaterialButton updateViaWeb) {
    this.rootView = rootView;
    this.downloadMainText = downloadMainText;
    this.updateButton = updateButton;
    this.updateViaWeb = updateViaWeb;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent contributes layout params only. The explicit addView
    // below attaches the root, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // id is overwritten before every lookup, so after a break it names the view that was missing.
    // For example, if app_logo is present but below is absent, the exception reports below and the
    // remaining six IDs are never checked.
    missingId: {
      id = R.id.app_logo;
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.below;
      LinearLayout below = ViewBindings.findChildViewById(rootView, id);
      if (below == null) {
        break missingId;
      }

      id = R.id.desc_update;
      TextView descUpdate = ViewBindings.findChildViewById(rootView, id);
      if (descUpdate == null) {
        break missingId;
      }

      id = R.id.download_available;
      TextView downloadAvailable = ViewBindings.findChildViewById(rootView, id);
      if (downloadAvailable == null) {
        break missingId;
      }

      id = R.id.download_main_text;
      TextView downloadMainText = ViewBindings.findChildViewById(rootView, id);
      if (downloadMainText == null) {
        break missingId;
      }

      id = R.id.middle;
      LinearLayout middle = ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      id = R.id.update_button;
      MaterialButton updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.update_via_web;
      MaterialButton updateViaWeb = ViewBindings.findChildViewById(rootView, id);
      if (updateViaWeb == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root type fails here only after
      // all eight lookups pass.
      return new ActivityUpdateBinding((LinearLayout) rootView, downloadMainText, updateButton,
          updateViaWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
