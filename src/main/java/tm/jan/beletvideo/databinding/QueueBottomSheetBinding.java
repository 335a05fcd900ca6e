/*
 * Binds the queue_bottom_sheet layout: a ConstraintLayout root holding two title texts, a close
 * icon, repeat, reverse and shuffle icons, and a RecyclerView. inflate creates the detached view,
 * optionally adds it to a parent, and calls bind. bind checks eleven ids and keeps seven of the
 * views. The other four, bottom_controls, bottom_title, drag_handle and standard_bottom_sheet,
 * must still exist for bind to return.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.alderia.R;

public final class QueueBottomSheetBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView closeQueueList;

  public final TextView firstTitle;

  /**
   * This is the only list in the sheet; it is exposed as a plain RecyclerView with no adapter or
   * layout manager set here.
   */
  public final RecyclerView optionsRecycler;

  public final ImageView repeat;

  public final ImageView reverse;

  public final TextView secondTitle;

  public final ImageView shuffle;

  public QueueBottomSheetBinding(ConstraintLayout rootView, ImageView closeQueueList,
      TextView firstTitle, RecyclerView optionsRecycler, ImageView repeat, ImageView reverse,
      TextView secondTitle, ImageView shuffle) {
    this.rootView = rootView;
    this.closeQueueList = closeQueueList;
    this.firstTitle = firstTitle;
    this.optionsRecycler = optionsRecycler;
    this.repeat = repeat;
    this.reverse = reverse;
    this.secondTitle = secondTitle;
    this.shuffle = shuffle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, leaving layout parameters to whoever adds the root
   * later.
   */
  public static QueueBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the view is added with an explicit
   * parent.addView after a detached inflate.
   */
  public static QueueBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.queue_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static QueueBottomSheetBinding bind(View rootView) {
    int id;
    // Lookups run in alphabetical id order. Because the first null breaks out, a layout missing
    // both drag_handle and shuffle reports drag_handle.
    missingId: {
      // bottom_controls and bottom_title are required containers that the binding does not keep.
      id = R.id.bottom_controls;
      ConstraintLayout bottomControls = ViewBindings.findChildViewById(rootView, id);
      if (bottomControls == null) {
        break missingId;
      }

      id = R.id.bottom_title;
      ConstraintLayout bottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomTitle == null) {
        break missingId;
      }

      id = R.id.close_queue_list;
      ImageView closeQueueList = ViewBindings.findChildViewById(rootView, id);
      if (closeQueueList == null) {
        break missingId;
      }

      // The drag handle is looked up with the Material BottomSheetDragHandleView type, so a view
      // of another class under this id fails with ClassCastException rather than null.
      id = R.id.drag_handle;
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.first_title;
      TextView firstTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstTitle == null) {
        break missingId;
      }

      id = R.id.options_recycler;
      RecyclerView optionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (optionsRecycler == null) {
        break missingId;
      }

      id = R.id.repeat;
      ImageView repeat = ViewBindings.findChildViewById(rootView, id);
      if (repeat == null) {
        break missingId;
      }

      id = R.id.reverse;
      ImageView reverse = ViewBindings.findChildViewById(rootView, id);
      if (reverse == null) {
        break missingId;
      }

      id = R.id.second_title;
      TextView secondTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondTitle == null) {
        break missingId;
      }

      id = R.id.shuffle;
      ImageView shuffle = ViewBindings.findChildViewById(rootView, id);
      if (shuffle == null) {
        break missingId;
      }

      // standard_bottom_sheet is checked last; a layout lacking only this view still fails even
      // though every kept field was found.
      id = R.id.standard_bottom_sheet;
      FrameLayout standardBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (standardBottomSheet == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eleven lookups succeed.
      return new QueueBottomSheetBinding((ConstraintLayout) rootView, closeQueueList, firstTitle,
          optionsRecycler, repeat, reverse, secondTitle, shuffle);
    }
    // Converts the remembered numeric id into its resource name so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
