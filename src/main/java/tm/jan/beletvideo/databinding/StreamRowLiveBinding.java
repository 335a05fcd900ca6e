/*
 * Binds the stream_row_live layout and exposes its title, description and thumbnail views along
 * with the ConstraintLayout root. bind confirms that five ids exist, in a fixed order, before
 * constructing. An incomplete layout therefore fails at once with a NullPointerException naming
 * the first missing id.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.alderia.R;

public final class StreamRowLiveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView stDesc;

  @NonNull
  public final TextView stTitle;

  @NonNull
  public final ImageView streamThumbnail;

  /**
   * Parameter order differs from field order: the thumbnail comes first and the root last, so
   * callers building this directly must pass them in that sequence.
   */
  public StreamRowLiveBinding(@NonNull ImageView streamThumbnail, @NonNull TextView stDesc,
      @NonNull TextView stTitle, @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.stDesc = stDesc;
    this.stTitle = stTitle;
    this.streamThumbnail = streamThumbnail;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamRowLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamRowLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent because addView is called on it; bind always
    // gets the inflated root, not parent.
    View root = inflater.inflate(R.layout.stream_row_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamRowLiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.st_desc;
      TextView stDesc = ViewBindings.findChildViewById(rootView, id);
      if (stDesc == null) {
        break missingId;
      }

      id = R.id.st_title;
      TextView stTitle = ViewBindings.findChildViewById(rootView, id);
      if (stTitle == null) {
        break missingId;
      }

      // stream_card and stream_status must exist for bind to succeed, though neither is kept as a
      // field.
      id = R.id.stream_card;
      MaterialCardView streamCard = ViewBindings.findChildViewById(rootView, id);
      if (streamCard == null) {
        break missingId;
      }

      id = R.id.stream_status;
      ImageView streamStatus = ViewBindings.findChildViewById(rootView, id);
      if (streamStatus == null) {
        break missingId;
      }

      id = R.id.stream_thumbnail;
      ImageView streamThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (streamThumbnail == null) {
        break missingId;
      }

      // Arguments follow the constructor's thumbnail-first order; the root cast fails with
      // ClassCastException unless the layout's root is a ConstraintLayout.
      return new StreamRowLiveBinding(streamThumbnail, stDesc, stTitle, (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
