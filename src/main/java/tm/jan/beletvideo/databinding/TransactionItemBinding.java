/*
 * Binds the transaction_item layout, a LinearLayout root with five TextViews. bind checks the five
 * ids in the order amount, date, status, title, type, and reports the first one absent in a
 * NullPointerException. A binding that is returned therefore always has all five fields set.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alderia.R;

public final class TransactionItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView amountTrans;

  @NonNull
  public final TextView dateTrans;

  @NonNull
  public final TextView statusTrans;

  @NonNull
  public final TextView titleTrans;

  @NonNull
  public final TextView typeTrans;

  /**
   * The TextViews follow the root in the same order as the fields, which is also the order bind
   * passes them.
   */
  public TransactionItemBinding(@NonNull LinearLayout rootView, @NonNull TextView amountTrans,
      @NonNull TextView dateTrans, @NonNull TextView statusTrans, @NonNull TextView titleTrans,
      @NonNull TextView typeTrans) {
    this.rootView = rootView;
    this.amountTrans = amountTrans;
    this.dateTrans = dateTrans;
    this.statusTrans = statusTrans;
    this.titleTrans = titleTrans;
    this.typeTrans = typeTrans;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; with attachToParent true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.transaction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first missing id, so when several are absent only the earliest in this
      // order is reported.
      id = R.id.amount_trans;
      TextView amountTrans = ViewBindings.findChildViewById(rootView, id);
      if (amountTrans == null) {
        break missingId;
      }

      id = R.id.date_trans;
      TextView dateTrans = ViewBindings.findChildViewById(rootView, id);
      if (dateTrans == null) {
        break missingId;
      }

      id = R.id.status_trans;
      TextView statusTrans = ViewBindings.findChildViewById(rootView, id);
      if (statusTrans == null) {
        break missingId;
      }

      id = R.id.title_trans;
      TextView titleTrans = ViewBindings.findChildViewById(rootView, id);
      if (titleTrans == null) {
        break missingId;
      }

      id = R.id.type_trans;
      TextView typeTrans = ViewBindings.findChildViewById(rootView, id);
      if (typeTrans == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new TransactionItemBinding((LinearLayout) rootView, amountTrans, dateTrans,
          statusTrans, titleTrans, typeTrans);
    }
    // getResourceName expands id into its package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
