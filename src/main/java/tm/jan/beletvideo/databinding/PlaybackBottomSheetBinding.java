/*
 * Binds the playback_bottom_sheet layout, exposing two sliders and the two RecyclerViews paired
 * with them. inflate passes the inflated root to bind, which requires six children by id but keeps
 * only four of them, plus the root, as fields. A missing child anywhere in that list stops binding
 * with a NullPointerException that names its resource.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.slider.Slider;
import com.alderia.R;

public final class PlaybackBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Slider pitch;

  @NonNull
  public final RecyclerView pitchShortcuts;

  @NonNull
  public final Slider speed;

  @NonNull
  public final RecyclerView speedShortcuts;

  public PlaybackBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull Slider pitch,
      @NonNull RecyclerView pitchShortcuts, @NonNull Slider speed,
      @NonNull RecyclerView speedShortcuts) {
    this.rootView = rootView;
    this.pitch = pitch;
    this.pitchShortcuts = pitchShortcuts;
    this.speed = speed;
    this.speedShortcuts = speedShortcuts;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.playback_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.drag_handle;
      // The drag handle is checked for presence only and not stored, yet bind still fails if the
      // layout lacks it, so removing it from the layout breaks this class.
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.pitch;
      Slider pitch = ViewBindings.findChildViewById(rootView, id);
      if (pitch == null) {
        break missingId;
      }

      id = R.id.pitch_shortcuts;
      RecyclerView pitchShortcuts = ViewBindings.findChildViewById(rootView, id);
      if (pitchShortcuts == null) {
        break missingId;
      }

      id = R.id.speed;
      Slider speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.speed_shortcuts;
      RecyclerView speedShortcuts = ViewBindings.findChildViewById(rootView, id);
      if (speedShortcuts == null) {
        break missingId;
      }

      // Like the drag handle, standard_bottom_sheet must exist but is not kept, and no field gives
      // access to it.
      id = R.id.standard_bottom_sheet;
      FrameLayout standardBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (standardBottomSheet == null) {
        break missingId;
      }

      // The cast demands a ConstraintLayout root; a layout with another root type fails here with
      // ClassCastException, not with the missing-view message.
      return new PlaybackBottomSheetBinding((ConstraintLayout) rootView, pitch, pitchShortcuts,
          speed, speedShortcuts);
    }
    // Reached only by a break; getResourceName renders id as package:type/entry text for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
