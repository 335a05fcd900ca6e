/*
 * Binds the sheet_renew layout, whose ConstraintLayout root holds five MaterialButtons, several
 * text views, two ProgressBars, LinearLayouts, a FrameLayout and a drag handle, into typed fields.
 * bind looks up twenty ids in alphabetical order and needs every one of them. Twelve views become
 * fields, while the drag handle, the FrameLayout, two LinearLayouts and four text views are
 * verified and then dropped. Callers get the sheet through inflate or bind and reach its root
 * through getRoot.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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

public final class SheetRenewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addFunds;

  @NonNull
  public final TextView availableBalance;

  /**
   * This LinearLayout is separate from the FrameLayout under standard_bottom_sheet, which bind
   * checks but does not keep.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final MaterialButton buyChannel;

  @NonNull
  public final TextView fetchError;

  @NonNull
  public final TextView neededAmount;

  @NonNull
  public final MaterialButton renewBtn;

  /**
   * This is one of two ProgressBars; the other is trialProgress, and each is found under its own
   * id.
   */
  @NonNull
  public final ProgressBar setProgress;

  @NonNull
  public final TextView subsEndTextOneTime;

  @NonNull
  public final MaterialButton trialDone;

  @NonNull
  public final ProgressBar trialProgress;

  @NonNull
  public final MaterialButton trialStart;

  /**
   * Stores the views bind has already found without checking them again. Code calling this
   * directly must pass the right views in this parameter order, since several parameters share a
   * type.
   */
  public SheetRenewBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton addFunds,
      @NonNull TextView availableBalance, @NonNull LinearLayout bottomSheet,
      @NonNull MaterialButton buyChannel, @NonNull TextView fetchError,
      @NonNull TextView neededAmount, @NonNull MaterialButton renewBtn,
      @NonNull ProgressBar setProgress, @NonNull TextView subsEndTextOneTime,
      @NonNull MaterialButton trialDone, @NonNull ProgressBar trialProgress,
      @NonNull MaterialButton trialStart) {
    this.rootView = rootView;
    this.addFunds = addFunds;
    this.availableBalance = availableBalance;
    this.bottomSheet = bottomSheet;
    this.buyChannel = buyChannel;
    this.fetchError = fetchError;
    this.neededAmount = neededAmount;
    this.renewBtn = renewBtn;
    this.setProgress = setProgress;
    this.subsEndTextOneTime = subsEndTextOneTime;
    this.trialDone = trialDone;
    this.trialProgress = trialProgress;
    this.trialStart = trialStart;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetRenewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached sheet with no parent layout params; the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps bind working on the sheet's own root. The
    // manual addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sheet_renew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetRenewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the first of twenty lookups. Because id is set before each search, the error
      // always names the earliest missing id. For example, with both add_funds and trial_start
      // absent, only add_funds is reported.
      id = R.id.add_funds;
      MaterialButton addFunds = ViewBindings.findChildViewById(rootView, id);
      if (addFunds == null) {
        break missingId;
      }

      id = R.id.available_balance;
      TextView availableBalance = ViewBindings.findChildViewById(rootView, id);
      if (availableBalance == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.buy_channel;
      MaterialButton buyChannel = ViewBindings.findChildViewById(rootView, id);
      if (buyChannel == null) {
        break missingId;
      }

      // The drag handle only has to exist; it is not passed to the constructor.
      id = R.id.drag_handle;
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.expired_txt;
      TextView expiredTxt = ViewBindings.findChildViewById(rootView, id);
      if (expiredTxt == null) {
        break missingId;
      }

      id = R.id.fetch_error;
      TextView fetchError = ViewBindings.findChildViewById(rootView, id);
      if (fetchError == null) {
        break missingId;
      }

      id = R.id.needed_amount;
      TextView neededAmount = ViewBindings.findChildViewById(rootView, id);
      if (neededAmount == null) {
        break missingId;
      }

      id = R.id.paid_subscription_status;
      LinearLayout paidSubscriptionStatus = ViewBindings.findChildViewById(rootView, id);
      if (paidSubscriptionStatus == null) {
        break missingId;
      }

      id = R.id.renew_btn;
      MaterialButton renewBtn = ViewBindings.findChildViewById(rootView, id);
      if (renewBtn == null) {
        break missingId;
      }

      id = R.id.set_progress;
      ProgressBar setProgress = ViewBindings.findChildViewById(rootView, id);
      if (setProgress == null) {
        break missingId;
      }

      // spTrialLinear, like paidSubscriptionStatus and the tr_ text views below, is checked for
      // presence only and never stored.
      id = R.id.sp_trial_linear;
      LinearLayout spTrialLinear = ViewBindings.findChildViewById(rootView, id);
      if (spTrialLinear == null) {
        break missingId;
      }

      id = R.id.standard_bottom_sheet;
      FrameLayout standardBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (standardBottomSheet == null) {
        break missingId;
      }

      id = R.id.subs_end_text_one_time;
      TextView subsEndTextOneTime = ViewBindings.findChildViewById(rootView, id);
      if (subsEndTextOneTime == null) {
        break missingId;
      }

      id = R.id.tr_extra_info;
      TextView trExtraInfo = ViewBindings.findChildViewById(rootView, id);
      if (trExtraInfo == null) {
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

      // Reached only after all twenty lookups succeed. The root must be a ConstraintLayout, or
      // this cast throws a ClassCastException.
      return new SheetRenewBinding((ConstraintLayout) rootView, addFunds, availableBalance,
          bottomSheet, buyChannel, fetchError, neededAmount, renewBtn, setProgress,
          subsEndTextOneTime, trialDone, trialProgress, trialStart);
    }
    // Resolves the failing id to a readable name, so a missing renew_btn gives a message ending in
    // ":id/renew_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
