/*
 * Binds the stream_row_up layout, exposing title, description and thumbnail views with the
 * ConstraintLayout root. bind checks five ids in a fixed order and throws a NullPointerException
 * naming the first one missing, so every binding it returns has all fields set.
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

public final class StreamRowUpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView stDesc;

  @NonNull
  public final TextView stTitle;

  @NonNull
  public final ImageView streamThumbnailUp;

  /**
   * The thumbnail comes first and the root last, which is not the field order, so direct
   * construction must match this sequence.
   */
  public StreamRowUpBinding(@NonNull ImageView streamThumbnailUp, @NonNull TextView stDesc,
      @NonNull TextView stTitle, @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.stDesc = stDesc;
    this.stTitle = stTitle;
    this.streamThumbnailUp = streamThumbnailUp;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamRowUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamRowUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added to parent
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.stream_row_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamRowUpBinding bind(@NonNull View rootView) {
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

      // stream_card_up and stream_status must exist for bind to succeed; no field keeps either.
      id = R.id.stream_card_up;
      MaterialCardView streamCardUp = ViewBindings.findChildViewById(rootView, id);
      if (streamCardUp == null) {
        break missingId;
      }

      id = R.id.stream_status;
      ImageView streamStatus = ViewBindings.findChildViewById(rootView, id);
      if (streamStatus == null) {
        break missingId;
      }

      id = R.id.stream_thumbnail_up;
      ImageView streamThumbnailUp = ViewBindings.findChildViewById(rootView, id);
      if (streamThumbnailUp == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new StreamRowUpBinding(streamThumbnailUp, stDesc, stTitle, (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
