/*
 * Binds the fragment_qr_login layout and exposes its image, its two progress bars and its title.
 * bind requires seven ids to be present but keeps only four of those views, plus the
 * ConstraintLayout root. The inflate overloads defer to bind, so any missing id ends in an
 * exception naming it.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alderia.R;

public final class FragmentQrLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final ProgressBar qrLoading;

  @NonNull
  public final ProgressBar qrProgress;

  @NonNull
  public final TextView qrTitle;

  /**
   * Assigns the references as given. Only bind verifies that they came from a complete layout.
   */
  public FragmentQrLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView qrImage,
      @NonNull ProgressBar qrLoading, @NonNull ProgressBar qrProgress, @NonNull TextView qrTitle) {
    this.rootView = rootView;
    this.qrImage = qrImage;
    this.qrLoading = qrLoading;
    this.qrProgress = qrProgress;
    this.qrTitle = qrTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_qr_login, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this first lookup fails, the message names qr_image, because id was set just before.
      id = R.id.qr_image;
      ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      // qr_instructions, qr_intro and qr_layout are checked but never stored, so they are required
      // only to exist.
      id = R.id.qr_instructions;
      TextView qrInstructions = ViewBindings.findChildViewById(rootView, id);
      if (qrInstructions == null) {
        break missingId;
      }

      id = R.id.qr_intro;
      FrameLayout qrIntro = ViewBindings.findChildViewById(rootView, id);
      if (qrIntro == null) {
        break missingId;
      }

      id = R.id.qr_layout;
      FrameLayout qrLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrLayout == null) {
        break missingId;
      }

      id = R.id.qr_loading;
      ProgressBar qrLoading = ViewBindings.findChildViewById(rootView, id);
      if (qrLoading == null) {
        break missingId;
      }

      id = R.id.qr_progress;
      ProgressBar qrProgress = ViewBindings.findChildViewById(rootView, id);
      if (qrProgress == null) {
        break missingId;
      }

      id = R.id.qr_title;
      TextView qrTitle = ViewBindings.findChildViewById(rootView, id);
      if (qrTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new FragmentQrLoginBinding((ConstraintLayout) rootView, qrImage, qrLoading, qrProgress,
          qrTitle);
    }
    // id is the last value assigned before the break, which is the first view found missing in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
