/*
 * Gives typed access to the fragment_end_feed layout but exposes only its ConstraintLayout root.
 * bind still requires feed_desc1, feed_welcome and imagine to exist, in that order, and throws at
 * the first one missing. None of the three is kept after the check.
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

import com.alderia.R;

public final class FragmentEndFeedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The root is the only stored reference.
   */
  public FragmentEndFeedBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEndFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEndFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root by hand, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_end_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEndFeedBinding bind(@NonNull View rootView) {
    // Records the ID under lookup so the exception can name it.
    int id;
    missingId: {
      id = R.id.feed_desc1;
      TextView feedDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (feedDesc1 == null) {
        break missingId;
      }

      id = R.id.feed_welcome;
      TextView feedWelcome = ViewBindings.findChildViewById(rootView, id);
      if (feedWelcome == null) {
        break missingId;
      }

      id = R.id.imagine;
      ImageView imagine = ViewBindings.findChildViewById(rootView, id);
      if (imagine == null) {
        break missingId;
      }

      // Reached only if all three children were found; the root must be a ConstraintLayout for the
      // cast.
      return new FragmentEndFeedBinding((ConstraintLayout) rootView);
    }
    // Example: a layout without feed_welcome leaves id at R.id.feed_welcome, and that resource
    // name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
