/*
 * Binds the player_gesture_controls_view layout, giving typed access to two parallel groups,
 * brightness and volume. Each group is made of a LinearLayout, an ImageView, a ProgressBar and a
 * TextView, alongside a description label and a MaterialButton. inflate builds the tree and hands
 * its root to bind, which resolves all ten children in a fixed order and fails on the first one
 * absent. Every looked-up view is kept as a field.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alderia.R;

public final class PlayerGestureControlsViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout brightnessControlView;

  @NonNull
  public final ImageView brightnessImageView;

  @NonNull
  public final ProgressBar brightnessProgressBar;

  @NonNull
  public final TextView brightnessTextView;

  @NonNull
  public final TextView funcDesc;

  @NonNull
  public final MaterialButton speedControlView;

  @NonNull
  public final LinearLayout volumeControlView;

  @NonNull
  public final ImageView volumeImageView;

  @NonNull
  public final ProgressBar volumeProgressBar;

  @NonNull
  public final TextView volumeTextView;

  /**
   * Takes the eleven views in the order the fields are declared; bind passes them positionally, so
   * adding or reordering a parameter means updating that call too.
   */
  public PlayerGestureControlsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout brightnessControlView, @NonNull ImageView brightnessImageView,
      @NonNull ProgressBar brightnessProgressBar, @NonNull TextView brightnessTextView,
      @NonNull TextView funcDesc, @NonNull MaterialButton speedControlView,
      @NonNull LinearLayout volumeControlView, @NonNull ImageView volumeImageView,
      @NonNull ProgressBar volumeProgressBar, @NonNull TextView volumeTextView) {
    this.rootView = rootView;
    this.brightnessControlView = brightnessControlView;
    this.brightnessImageView = brightnessImageView;
    this.brightnessProgressBar = brightnessProgressBar;
    this.brightnessTextView = brightnessTextView;
    this.funcDesc = funcDesc;
    this.speedControlView = speedControlView;
    this.volumeControlView = volumeControlView;
    this.volumeImageView = volumeImageView;
    this.volumeProgressBar = volumeProgressBar;
    this.volumeTextView = volumeTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerGestureControlsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to turn the root's layout attributes into
    // layout params until something adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerGestureControlsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent build layout params from the
    // root's layout attributes; the view joins parent only in the branch below.
    View root = inflater.inflate(R.layout.player_gesture_controls_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null, so attachToParent true needs a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerGestureControlsViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so leaving this labeled block by break carries the
    // offending id out. For example, if every brightness view resolves but func_desc is missing,
    // the sequence stops there and the later ids are never checked.
    missingId: {
      id = R.id.brightnessControlView;
      LinearLayout brightnessControlView = ViewBindings.findChildViewById(rootView, id);
      if (brightnessControlView == null) {
        break missingId;
      }

      id = R.id.brightness_imageView;
      ImageView brightnessImageView = ViewBindings.findChildViewById(rootView, id);
      if (brightnessImageView == null) {
        break missingId;
      }

      id = R.id.brightness_progressBar;
      ProgressBar brightnessProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (brightnessProgressBar == null) {
        break missingId;
      }

      id = R.id.brightness_textView;
      TextView brightnessTextView = ViewBindings.findChildViewById(rootView, id);
      if (brightnessTextView == null) {
        break missingId;
      }

      id = R.id.func_desc;
      TextView funcDesc = ViewBindings.findChildViewById(rootView, id);
      if (funcDesc == null) {
        break missingId;
      }

      id = R.id.speedControlView;
      MaterialButton speedControlView = ViewBindings.findChildViewById(rootView, id);
      if (speedControlView == null) {
        break missingId;
      }

      id = R.id.volumeControlView;
      LinearLayout volumeControlView = ViewBindings.findChildViewById(rootView, id);
      if (volumeControlView == null) {
        break missingId;
      }

      id = R.id.volume_imageView;
      ImageView volumeImageView = ViewBindings.findChildViewById(rootView, id);
      if (volumeImageView == null) {
        break missingId;
      }

      id = R.id.volume_progressBar;
      ProgressBar volumeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (volumeProgressBar == null) {
        break missingId;
      }

      id = R.id.volume_textView;
      TextView volumeTextView = ViewBindings.findChildViewById(rootView, id);
      if (volumeTextView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout, even after all ten
      // lookups succeeded.
      return new PlayerGestureControlsViewBinding((ConstraintLayout) rootView, brightnessControlView,
          brightnessImageView, brightnessProgressBar, brightnessTextView, funcDesc,
          speedControlView, volumeControlView, volumeImageView, volumeProgressBar, volumeTextView);
    }
    // getResourceName maps the int id to package:type/entry text; it runs only after a failed
    // lookup, so the success path never pays for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
