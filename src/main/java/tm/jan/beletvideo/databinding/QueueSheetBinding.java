/*
 * Binds the queue_sheet layout, whose root is a MaterialCardView rather than a ConstraintLayout.
 * It exposes two text views, queue_next and queue_playlist. bind requires four ids: two
 * AppCompatImageView icons as presence checks, plus the two texts it keeps.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.alderia.R;

public final class QueueSheetBinding implements ViewBinding {
  /**
   * The root field is typed as MaterialCardView, so bind throws ClassCastException if the layout's
   * top view is any other class.
   */
  public final MaterialCardView rootView;

  public final TextView queueNext;

  public final TextView queuePlaylist;

  public QueueSheetBinding(MaterialCardView rootView, TextView queueNext, TextView queuePlaylist) {
    this.rootView = rootView;
    this.queueNext = queueNext;
    this.queuePlaylist = queuePlaylist;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static QueueSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Detached inflate followed by an optional manual addView; attachToParent true therefore needs a
   * non-null parent.
   */
  public static QueueSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.queue_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static QueueSheetBinding bind(View rootView) {
    int id;
    missingId: {
      // queue_expand and queue_icon are required but not kept, so a layout lacking either fails
      // here even though the binding never exposes them.
      id = R.id.queue_expand;
      AppCompatImageView queueExpand = ViewBindings.findChildViewById(rootView, id);
      if (queueExpand == null) {
        break missingId;
      }

      id = R.id.queue_icon;
      AppCompatImageView queueIcon = ViewBindings.findChildViewById(rootView, id);
      if (queueIcon == null) {
        break missingId;
      }

      id = R.id.queue_next;
      TextView queueNext = ViewBindings.findChildViewById(rootView, id);
      if (queueNext == null) {
        break missingId;
      }

      id = R.id.queue_playlist;
      TextView queuePlaylist = ViewBindings.findChildViewById(rootView, id);
      if (queuePlaylist == null) {
        break missingId;
      }

      // All four ids have resolved before the root is cast and the binding is built.
      return new QueueSheetBinding((MaterialCardView) rootView, queueNext, queuePlaylist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
