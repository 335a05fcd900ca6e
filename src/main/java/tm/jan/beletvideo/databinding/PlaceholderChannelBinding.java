/*
 * Wraps the placeholder_channel layout, a ConstraintLayout root, and exposes only that root. bind
 * requires a CardView with id card_pl_ch and a ShapeableImageView with id channel_pl under it,
 * checked in that order. It throws a NullPointerException naming the first one it cannot find.
 * inflate builds the tree and then calls bind.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.alderia.R;

public final class PlaceholderChannelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public PlaceholderChannelBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching through addView means a null parent is allowed only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.placeholder_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderChannelBinding bind(@NonNull View rootView) {
    // If card_pl_ch resolves but channel_pl does not, id is left at R.id.channel_pl and the
    // message names that id.
    int id;
    missingId: {
      id = R.id.card_pl_ch;
      CardView cardPlCh = ViewBindings.findChildViewById(rootView, id);
      if (cardPlCh == null) {
        break missingId;
      }

      id = R.id.channel_pl;
      ShapeableImageView channelPl = ViewBindings.findChildViewById(rootView, id);
      if (channelPl == null) {
        break missingId;
      }

      return new PlaceholderChannelBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
