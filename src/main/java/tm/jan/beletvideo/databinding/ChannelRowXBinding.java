/*
 * Binds the channel_row_x layout, keeping the subscribe button, avatar, channel name and
 * subscriber TickerView under a ConstraintLayout root. Inflating through either overload ends in
 * bind, which looks up five ids in a fixed order and builds the holder only if all of them are
 * found. The channel info container is one of the five but is not kept in a field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.alderia.R;

import tm.jan.beletvideo.ui.views.ticker.TickerView;

public final class ChannelRowXBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton carouselSubscribe;

  @NonNull
  public final ShapeableImageView channelAvatarX;

  @NonNull
  public final TextView channelNameX;

  @NonNull
  public final TickerView channelSubX;

  /**
   * The parameters list the name TextView first and the root second; every parameter has its own
   * type, so the compiler rejects calls with swapped arguments.
   */
  public ChannelRowXBinding(@NonNull TextView channelNameX, @NonNull ConstraintLayout rootView,
      @NonNull MaterialButton carouselSubscribe, @NonNull ShapeableImageView channelAvatarX,
      @NonNull TickerView channelSubX) {
    this.rootView = rootView;
    this.carouselSubscribe = carouselSubscribe;
    this.channelAvatarX = channelAvatarX;
    this.channelNameX = channelNameX;
    this.channelSubX = channelSubX;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelRowXBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelRowXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the inflated row rather than the parent; addView
    // then attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.channel_row_x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelRowXBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves it naming the view that was absent.
    missingId: {
      id = R.id.carousel_subscribe;
      MaterialButton carouselSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (carouselSubscribe == null) {
        break missingId;
      }

      id = R.id.channel_avatar_x;
      ShapeableImageView channelAvatarX = ViewBindings.findChildViewById(rootView, id);
      if (channelAvatarX == null) {
        break missingId;
      }

      // The info container is required only as a check; a layout without it makes bind throw
      // before the name lookup.
      id = R.id.channel_info_x;
      LinearLayout channelInfoX = ViewBindings.findChildViewById(rootView, id);
      if (channelInfoX == null) {
        break missingId;
      }

      id = R.id.channel_name_x;
      TextView channelNameX = ViewBindings.findChildViewById(rootView, id);
      if (channelNameX == null) {
        break missingId;
      }

      id = R.id.channel_sub_x;
      TickerView channelSubX = ViewBindings.findChildViewById(rootView, id);
      if (channelSubX == null) {
        break missingId;
      }

      return new ChannelRowXBinding(channelNameX, (ConstraintLayout) rootView, carouselSubscribe,
          channelAvatarX, channelSubX);
    }
    // getResourceName converts the failing id into its package:type/name form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
