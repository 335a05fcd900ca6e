/*
 * Gives typed access to the views of the fragment_end_claim layout, whose root is a LinearLayout.
 * inflate builds the tree and passes it to bind. bind checks five children by ID in order and
 * throws at the first one that is missing. Only appeal_result and cl_end_close become fields; the
 * other three must exist but are not kept.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alderia.R;

public final class FragmentEndClaimBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView appealResult;

  @NonNull
  public final AppCompatImageView clEndClose;

  /**
   * Takes the references bind has verified and stores them unchanged.
   */
  public FragmentEndClaimBinding(@NonNull LinearLayout rootView, @NonNull TextView appealResult,
      @NonNull AppCompatImageView clEndClose) {
    this.rootView = rootView;
    this.appealResult = appealResult;
    this.clEndClose = clEndClose;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEndClaimBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor sized by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEndClaimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for the root's layout params. If attachToParent is true,
    // parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_end_claim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEndClaimBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // appeal_desc1 is required to be present even though the binding does not keep it.
      id = R.id.appeal_desc1;
      TextView appealDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (appealDesc1 == null) {
        break missingId;
      }

      id = R.id.appeal_result;
      TextView appealResult = ViewBindings.findChildViewById(rootView, id);
      if (appealResult == null) {
        break missingId;
      }

      id = R.id.cl_end_close;
      AppCompatImageView clEndClose = ViewBindings.findChildViewById(rootView, id);
      if (clEndClose == null) {
        break missingId;
      }

      id = R.id.cl_title2;
      AppCompatTextView clTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (clTitle2 == null) {
        break missingId;
      }

      // imagine is the last required child; a layout without it makes bind throw.
      id = R.id.imagine;
      ImageView imagine = ViewBindings.findChildViewById(rootView, id);
      if (imagine == null) {
        break missingId;
      }

      // The cast fails if the layout's root is not a LinearLayout.
      return new FragmentEndClaimBinding((LinearLayout) rootView, appealResult, clEndClose);
    }
    // id still holds the failed lookup, so the exception names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
