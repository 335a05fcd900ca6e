/*
 * Binds the player_fast_seek_seconds_view layout, which is inflated straight into a
 * caller-supplied parent rather than under a root of its own. The parent therefore becomes the
 * binding's root. bind finds the three icons, a LinearLayout container and the seconds label among
 * the parent's children. Any missing child throws, naming the first id absent in lookup order.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alderia.R;

public final class PlayerFastSeekSecondsViewBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class because it is whatever parent the layout was inflated
   * into.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView icon1;

  @NonNull
  public final AppCompatImageView icon2;

  @NonNull
  public final AppCompatImageView icon3;

  @NonNull
  public final LinearLayout triangleContainer;

  @NonNull
  public final TextView tvSeconds;

  public PlayerFastSeekSecondsViewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView icon1, @NonNull AppCompatImageView icon2,
      @NonNull AppCompatImageView icon3, @NonNull LinearLayout triangleContainer,
      @NonNull TextView tvSeconds) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.triangleContainer = triangleContainer;
    this.tvSeconds = tvSeconds;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerFastSeekSecondsViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check makes a null parent fail
    // with a clear message before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate form attaches the inflated children to parent, and its return value is ignored;
    // bind then searches parent itself, so other children of parent carrying the same ids could be
    // matched first.
    inflater.inflate(R.layout.player_fast_seek_seconds_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PlayerFastSeekSecondsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_1;
      AppCompatImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon_2;
      AppCompatImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon_3;
      AppCompatImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.triangle_container;
      LinearLayout triangleContainer = ViewBindings.findChildViewById(rootView, id);
      if (triangleContainer == null) {
        break missingId;
      }

      id = R.id.tv_seconds;
      TextView tvSeconds = ViewBindings.findChildViewById(rootView, id);
      if (tvSeconds == null) {
        break missingId;
      }

      return new PlayerFastSeekSecondsViewBinding(rootView, icon1, icon2, icon3, triangleContainer,
          tvSeconds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
