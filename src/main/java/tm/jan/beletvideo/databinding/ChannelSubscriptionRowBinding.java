/*
 * Binds the channel_subscription_row layout, whose root is a LinearLayout, keeping the blue dot
 * card, channel description, image, name and subscribe button. Both inflate overloads inflate the
 * layout and hand its root to bind. bind checks six ids in a fixed order and throws a
 * NullPointerException naming the first one not found. The avatar layout container is among the
 * checked ids but is not kept in a field.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.alderia.R;

public final class ChannelSubscriptionRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCardView blueDotAll;

  @NonNull
  public final TextView subscriptionChannelDesc;

  @NonNull
  public final ShapeableImageView subscriptionChannelImage;

  @NonNull
  public final TextView subscriptionChannelName;

  @NonNull
  public final MaterialButton subscriptionSubscribe;

  /**
   * Description and name are both TextViews, so swapping those two arguments still compiles and
   * silently puts each view in the other's field; keep the order as written.
   */
  public ChannelSubscriptionRowBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView blueDotAll, @NonNull TextView subscriptionChannelDesc,
      @NonNull ShapeableImageView subscriptionChannelImage,
      @NonNull TextView subscriptionChannelName, @NonNull MaterialButton subscriptionSubscribe) {
    this.rootView = rootView;
    this.blueDotAll = blueDotAll;
    this.subscriptionChannelDesc = subscriptionChannelDesc;
    this.subscriptionChannelImage = subscriptionChannelImage;
    this.subscriptionChannelName = subscriptionChannelName;
    this.subscriptionSubscribe = subscriptionSubscribe;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelSubscriptionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelSubscriptionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the row itself instead of the parent, so bind receives the layout
    // root; addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.channel_subscription_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelSubscriptionRowBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the id of the lookup that failed, and that id is named in the
    // exception.
    missingId: {
      // Required container, checked first and then discarded; its absence stops binding before the
      // blue dot lookup.
      id = R.id.avatar_layout_all;
      ConstraintLayout avatarLayoutAll = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayoutAll == null) {
        break missingId;
      }

      id = R.id.blue_dot_all;
      MaterialCardView blueDotAll = ViewBindings.findChildViewById(rootView, id);
      if (blueDotAll == null) {
        break missingId;
      }

      id = R.id.subscription_channel_desc;
      TextView subscriptionChannelDesc = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionChannelDesc == null) {
        break missingId;
      }

      id = R.id.subscription_channel_image;
      ShapeableImageView subscriptionChannelImage = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionChannelImage == null) {
        break missingId;
      }

      id = R.id.subscription_channel_name;
      TextView subscriptionChannelName = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionChannelName == null) {
        break missingId;
      }

      id = R.id.subscription_subscribe;
      MaterialButton subscriptionSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionSubscribe == null) {
        break missingId;
      }

      // The root must be a LinearLayout here, unlike most rows in this package, which use
      // ConstraintLayout roots.
      return new ChannelSubscriptionRowBinding((LinearLayout) rootView, blueDotAll,
          subscriptionChannelDesc, subscriptionChannelImage, subscriptionChannelName,
          subscriptionSubscribe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
