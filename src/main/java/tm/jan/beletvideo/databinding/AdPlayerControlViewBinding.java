/*
 * Binds the ad player control layout, whose root is the app's ClickableParentView. It exposes the
 * fullscreen, minimize, options and play/pause controls, the top bar ConstraintLayout and the
 * visit TextView. bind looks up six IDs and stores every one of them, so the fields cover every
 * view bind checks. An absent ID makes bind throw a NullPointerException naming the first one in
 * lookup order.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alderia.R;

import tm.jan.beletvideo.ui.views.ClickableParentView;

public final class AdPlayerControlViewBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ClickableParentView, so the layout's root element must be
   * that class or a subclass of it.
   */
  @NonNull
  public final ClickableParentView rootView;

  @NonNull
  public final ImageButton adFullscreen;

  /**
   * Declared as ImageView rather than ImageButton. Since ImageButton extends ImageView, bind
   * accepts either type under ad_minimize_button.
   */
  @NonNull
  public final ImageView adMinimizeButton;

  @NonNull
  public final ImageButton adOptions;

  @NonNull
  public final ImageButton adPlayPauseC;

  @NonNull
  public final ConstraintLayout adTopBar;

  @NonNull
  public final TextView adVisit;

  /**
   * adFullscreen, adOptions and adPlayPauseC are all ImageButtons, so a swap among them compiles.
   * bind passes them in lookup order.
   */
  public AdPlayerControlViewBinding(@NonNull ClickableParentView rootView,
      @NonNull ImageButton adFullscreen, @NonNull ImageView adMinimizeButton,
      @NonNull ImageButton adOptions, @NonNull ImageButton adPlayPauseC,
      @NonNull ConstraintLayout adTopBar, @NonNull TextView adVisit) {
    this.rootView = rootView;
    this.adFullscreen = adFullscreen;
    this.adMinimizeButton = adMinimizeButton;
    this.adOptions = adOptions;
    this.adPlayPauseC = adPlayPauseC;
    this.adTopBar = adTopBar;
    this.adVisit = adVisit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. With attachToParent true, the addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ad_player_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdPlayerControlViewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // Because id is set before each lookup, a break leaves it at the absent view's ID. For
    // example, if ad_options and ad_visit are both absent, the message names ad_options, since it
    // is checked third and ad_visit last.
    missingId: {
      id = R.id.ad_fullscreen;
      ImageButton adFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (adFullscreen == null) {
        break missingId;
      }

      id = R.id.ad_minimize_button;
      ImageView adMinimizeButton = ViewBindings.findChildViewById(rootView, id);
      if (adMinimizeButton == null) {
        break missingId;
      }

      id = R.id.ad_options;
      ImageButton adOptions = ViewBindings.findChildViewById(rootView, id);
      if (adOptions == null) {
        break missingId;
      }

      id = R.id.ad_play_pause_c;
      ImageButton adPlayPauseC = ViewBindings.findChildViewById(rootView, id);
      if (adPlayPauseC == null) {
        break missingId;
      }

      id = R.id.ad_top_bar;
      ConstraintLayout adTopBar = ViewBindings.findChildViewById(rootView, id);
      if (adTopBar == null) {
        break missingId;
      }

      id = R.id.ad_visit;
      TextView adVisit = ViewBindings.findChildViewById(rootView, id);
      if (adVisit == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ClickableParentView, even
      // though all six lookups succeeded.
      return new AdPlayerControlViewBinding((ClickableParentView) rootView, adFullscreen,
          adMinimizeButton, adOptions, adPlayPauseC, adTopBar, adVisit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
