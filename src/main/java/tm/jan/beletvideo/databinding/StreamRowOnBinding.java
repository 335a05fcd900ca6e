/*
 * Binds the stream_row_on layout, keeping its title, description and thumbnail views with the
 * ConstraintLayout root. Both inflate overloads finish in bind, which checks four ids in order and
 * throws a NullPointerException naming the first absent one.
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

public final class StreamRowOnBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView stDesc;

  @NonNull
  public final TextView stTitle;

  @NonNull
  public final ImageView streamThumbnailOn;

  /**
   * The thumbnail is taken first and the root last, unlike the field order, so direct callers must
   * follow this parameter sequence.
   */
  public StreamRowOnBinding(@NonNull ImageView streamThumbnailOn, @NonNull TextView stDesc,
      @NonNull TextView stTitle, @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.stDesc = stDesc;
    this.stTitle = stTitle;
    this.streamThumbnailOn = streamThumbnailOn;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamRowOnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamRowOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends only layout parameters during inflation; a true attachToParent with a null
    // parent would fail at addView.
    View root = inflater.inflate(R.layout.stream_row_on, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamRowOnBinding bind(@NonNull View rootView) {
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

      // stream_card_on is required by bind but not stored in the binding.
      id = R.id.stream_card_on;
      MaterialCardView streamCardOn = ViewBindings.findChildViewById(rootView, id);
      if (streamCardOn == null) {
        break missingId;
      }

      id = R.id.stream_thumbnail_on;
      ImageView streamThumbnailOn = ViewBindings.findChildViewById(rootView, id);
      if (streamThumbnailOn == null) {
        break missingId;
      }

      return new StreamRowOnBinding(streamThumbnailOn, stDesc, stTitle,
          (ConstraintLayout) rootView);
    }
    // id here is the lookup that triggered the break, and getResourceName turns it into a readable
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
