/*
 * Wraps the queue_row layout and exposes only the thumbnail image, title text and videoInfo text,
 * plus the ConstraintLayout root. Callers get it from inflate or pass an existing view to bind.
 * bind requires seven child ids in order and throws on the first one missing.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.alderia.R;

public final class QueueRowBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView thumbnail;

  public final TextView title;

  public final TextView videoInfo;

  /**
   * The root is the last argument, unlike QueueRowXBinding, where it comes first.
   */
  public QueueRowBinding(ImageView thumbnail, TextView title, TextView videoInfo,
      ConstraintLayout rootView) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.title = title;
    this.videoInfo = videoInfo;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the returned root has no parent.
   */
  public static QueueRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach; when attachToParent is true the root is added by
   * hand, which needs a non-null parent.
   */
  public static QueueRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.queue_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static QueueRowBinding bind(View rootView) {
    int id;
    // Seven ids are required but only three views are kept. guideline_1, guideline_2, item_drag
    // and materialCardView serve only as presence checks.
    missingId: {
      id = R.id.guideline_1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline_2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.item_drag;
      ImageView itemDrag = ViewBindings.findChildViewById(rootView, id);
      if (itemDrag == null) {
        break missingId;
      }

      // materialCardView is a camelCase id unlike the snake_case ones around it; the R.id name
      // must match the layout exactly or bind throws here.
      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.videoInfo;
      TextView videoInfo = ViewBindings.findChildViewById(rootView, id);
      if (videoInfo == null) {
        break missingId;
      }

      // The cast sits in the constructor call, so it runs only after every lookup has returned
      // non-null.
      return new QueueRowBinding(thumbnail, title, videoInfo, (ConstraintLayout) rootView);
    }
    // Only reachable by break; for example, a row layout without item_drag yields a message ending
    // in that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
