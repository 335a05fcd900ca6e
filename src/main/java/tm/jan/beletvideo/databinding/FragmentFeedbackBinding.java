/*
 * Gives typed access to the fragment_feedback layout, exposing its ConstraintLayout root and the
 * feed_start button. inflate builds the tree and passes it to bind. bind checks four children by
 * ID in order and throws at the first one missing, naming its resource. Only feed_start is kept;
 * the three text views are checked for presence alone.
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

import com.google.android.material.button.MaterialButton;
import com.alderia.R;

public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton feedStart;

  /**
   * Stores the two verified references as given.
   */
  public FragmentFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton feedStart) {
    this.rootView = rootView;
    this.feedStart = feedStart;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only for layout params. A true attachToParent then needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup so the exception can name it.
    int id;
    missingId: {
      // feed_desc1, feed_desc2 and feed_welcome must exist for bind to succeed, but none of them
      // is stored.
      id = R.id.feed_desc1;
      TextView feedDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (feedDesc1 == null) {
        break missingId;
      }

      id = R.id.feed_desc2;
      TextView feedDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (feedDesc2 == null) {
        break missingId;
      }

      id = R.id.feed_start;
      MaterialButton feedStart = ViewBindings.findChildViewById(rootView, id);
      if (feedStart == null) {
        break missingId;
      }

      id = R.id.feed_welcome;
      TextView feedWelcome = ViewBindings.findChildViewById(rootView, id);
      if (feedWelcome == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a ConstraintLayout.
      return new FragmentFeedbackBinding((ConstraintLayout) rootView, feedStart);
    }
    // Example: if feed_desc2 is missing, id holds R.id.feed_desc2 when the block is left, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
