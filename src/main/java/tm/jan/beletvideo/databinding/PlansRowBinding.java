/*
 * Wraps the plans_row layout, giving typed access to its four text views. The inflate overloads
 * build the view tree and hand its root to bind. bind looks up each child by id and returns a
 * binding with every field set, or throws naming the first id it could not find. The fields hold
 * references into that tree and nothing else.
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

import com.alderia.R;

public final class PlansRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView activatedDate;

  @NonNull
  public final TextView planStatus;

  @NonNull
  public final TextView subSource;

  @NonNull
  public final TextView subType;

  public PlansRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView activatedDate,
      @NonNull TextView planStatus, @NonNull TextView subSource, @NonNull TextView subType) {
    this.rootView = rootView;
    this.activatedDate = activatedDate;
    this.planStatus = planStatus;
    this.subSource = subSource;
    this.subType = subType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlansRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlansRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; it is added below only when asked, so
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.plans_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlansRowBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this labeled block leaves it holding the
    // first missing id in lookup order; with activated_date found but plan_status absent, the
    // error names plan_status.
    missingId: {
      id = R.id.activated_date;
      TextView activatedDate = ViewBindings.findChildViewById(rootView, id);
      if (activatedDate == null) {
        break missingId;
      }

      id = R.id.plan_status;
      TextView planStatus = ViewBindings.findChildViewById(rootView, id);
      if (planStatus == null) {
        break missingId;
      }

      id = R.id.sub_source;
      TextView subSource = ViewBindings.findChildViewById(rootView, id);
      if (subSource == null) {
        break missingId;
      }

      id = R.id.sub_type;
      TextView subType = ViewBindings.findChildViewById(rootView, id);
      if (subType == null) {
        break missingId;
      }

      return new PlansRowBinding((ConstraintLayout) rootView, activatedDate, planStatus, subSource,
          subType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
