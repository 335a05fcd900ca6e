/*
 * Binds the sheet_trial layout: inflate turns the layout into a view tree, and bind checks that
 * ten ids exist under the root before keeping four of those views and the root as public final
 * fields. Both inflate overloads end in bind. A layout missing any checked id therefore fails at
 * creation with a NullPointerException naming that id, not later at first use. The fields never
 * change after construction, so callers read them directly, and getRoot returns the
 * ConstraintLayout to attach or set as content.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.alderia.R;

public final class SheetTrialBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView trTime;

  @NonNull
  public final MaterialButton trialDone;

  @NonNull
  public final ProgressBar trialProgress;

  @NonNull
  public final MaterialButton trialStart;

  public SheetTrialBinding(@NonNull ConstraintLayout rootView, @NonNull TextView trTime,
      @NonNull MaterialButton trialDone, @NonNull ProgressBar trialProgress,
      @NonNull MaterialButton trialStart) {
    this.rootView = rootView;
    this.trTime = trTime;
    this.trialDone = trialDone;
    this.trialProgress = trialProgress;
    this.trialStart = trialStart;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetTrialBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a parent and is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout parameters for the root.
    // Attaching is done by hand below, so bind always receives the layout's own root and not the
    // parent. When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.sheet_trial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetTrialBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before its check, so when a break leaves this block, id holds the first
    // view found missing. The checks run in a fixed order and stop at the first failure.
    missingId: {
      // drag_handle, from_today, standard_bottom_sheet, tr_extra_info, tr_sheet_desc and tr_start
      // must all exist for bind to succeed, though the binding keeps no field for them.
      id = R.id.drag_handle;
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.from_today;
      TextView fromToday = ViewBindings.findChildViewById(rootView, id);
      if (fromToday == null) {
        break missingId;
      }

      id = R.id.standard_bottom_sheet;
      FrameLayout standardBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (standardBottomSheet == null) {
        break missingId;
      }

      id = R.id.tr_extra_info;
      TextView trExtraInfo = ViewBindings.findChildViewById(rootView, id);
      if (trExtraInfo == null) {
        break missingId;
      }

      id = R.id.tr_sheet_desc;
      TextView trSheetDesc = ViewBindings.findChildViewById(rootView, id);
      if (trSheetDesc == null) {
        break missingId;
      }

      id = R.id.tr_start;
      TextView trStart = ViewBindings.findChildViewById(rootView, id);
      if (trStart == null) {
        break missingId;
      }

      id = R.id.tr_time;
      TextView trTime = ViewBindings.findChildViewById(rootView, id);
      if (trTime == null) {
        break missingId;
      }

      id = R.id.trial_done;
      MaterialButton trialDone = ViewBindings.findChildViewById(rootView, id);
      if (trialDone == null) {
        break missingId;
      }

      id = R.id.trial_progress;
      ProgressBar trialProgress = ViewBindings.findChildViewById(rootView, id);
      if (trialProgress == null) {
        break missingId;
      }

      id = R.id.trial_start;
      MaterialButton trialStart = ViewBindings.findChildViewById(rootView, id);
      if (trialStart == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new SheetTrialBinding((ConstraintLayout) rootView, trTime, trialDone, trialProgress,
          trialStart);
    }
    // getResourceName yields the full package:type/entry name, so the message names the exact id
    // that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
