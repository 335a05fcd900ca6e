/*
 * Binds the channel_row_explore layout, keeping the channel image, name, subscribe button and
 * views TickerView under a ConstraintLayout root. The inflate overloads create the layout and hand
 * its root to bind. bind looks up six child ids in order and throws a NullPointerException naming
 * the first one it cannot find. The channel info container and the guideline are required by that
 * check but are not exposed as fields.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.alderia.R;

import tm.jan.beletvideo.ui.views.ticker.TickerView;

public final class ChannelRowExploreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView expoChannelImage;

  @NonNull
  public final TextView expoChannelName;

  @NonNull
  public final MaterialButton expoSubButton;

  @NonNull
  public final TickerView expoViews;

  /**
   * The constructor takes the name TextView before the root, an order that differs from the
   * fields; since each parameter has a distinct type, a misordered call does not compile.
   */
  public ChannelRowExploreBinding(@NonNull TextView expoChannelName,
      @NonNull ConstraintLayout rootView, @NonNull MaterialButton expoSubButton,
      @NonNull ShapeableImageView expoChannelImage, @NonNull TickerView expoViews) {
    this.rootView = rootView;
    this.expoChannelImage = expoChannelImage;
    this.expoChannelName = expoChannelName;
    this.expoSubButton = expoSubButton;
    this.expoViews = expoViews;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelRowExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelRowExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the row itself; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.channel_row_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelRowExploreBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup ends this block, and id still holds that lookup's id, so a layout
    // missing several views reports only the earliest one in this order.
    missingId: {
      id = R.id.expo_channel_image;
      ShapeableImageView expoChannelImage = ViewBindings.findChildViewById(rootView, id);
      if (expoChannelImage == null) {
        break missingId;
      }

      id = R.id.expo_channel_info;
      LinearLayout expoChannelInfo = ViewBindings.findChildViewById(rootView, id);
      if (expoChannelInfo == null) {
        break missingId;
      }

      id = R.id.expo_channel_name;
      TextView expoChannelName = ViewBindings.findChildViewById(rootView, id);
      if (expoChannelName == null) {
        break missingId;
      }

      id = R.id.expo_sub_button;
      MaterialButton expoSubButton = ViewBindings.findChildViewById(rootView, id);
      if (expoSubButton == null) {
        break missingId;
      }

      id = R.id.expo_views;
      TickerView expoViews = ViewBindings.findChildViewById(rootView, id);
      if (expoViews == null) {
        break missingId;
      }

      // The guideline is checked last; a layout without it throws even though every stored view
      // was found.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ChannelRowExploreBinding(expoChannelName, (ConstraintLayout) rootView,
          expoSubButton, expoChannelImage, expoViews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
