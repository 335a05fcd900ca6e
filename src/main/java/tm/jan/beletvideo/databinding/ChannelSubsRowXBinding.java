/*
 * Binds the channel_subs_row_x layout: the blue dot card, the channel avatar and the channel name
 * under a ConstraintLayout root. The inflate overloads build the layout and call bind, which looks
 * up four ids in order and throws a NullPointerException naming the first missing one. The avatar
 * layout container is the first id checked but is not kept in a field.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.alderia.R;

public final class ChannelSubsRowXBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView blueDot;

  @NonNull
  public final ShapeableImageView channelAvatar;

  @NonNull
  public final TextView channelName;

  public ChannelSubsRowXBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView blueDot, @NonNull ShapeableImageView channelAvatar,
      @NonNull TextView channelName) {
    this.rootView = rootView;
    this.blueDot = blueDot;
    this.channelAvatar = channelAvatar;
    this.channelName = channelName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelSubsRowXBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelSubsRowXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; inflate returns the row itself, and addView
    // attaches it when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.channel_subs_row_x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelSubsRowXBinding bind(@NonNull View rootView) {
    int id;
    // A break from anywhere in this block leaves id naming the lookup that failed.
    missingId: {
      // The avatar layout must exist for bind to succeed, although only its children blue_dot and
      // channel_avatar are stored.
      id = R.id.avatar_layout;
      ConstraintLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.blue_dot;
      MaterialCardView blueDot = ViewBindings.findChildViewById(rootView, id);
      if (blueDot == null) {
        break missingId;
      }

      id = R.id.channel_avatar;
      ShapeableImageView channelAvatar = ViewBindings.findChildViewById(rootView, id);
      if (channelAvatar == null) {
        break missingId;
      }

      id = R.id.channel_name;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ChannelSubsRowXBinding((ConstraintLayout) rootView, blueDot, channelAvatar,
          channelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
