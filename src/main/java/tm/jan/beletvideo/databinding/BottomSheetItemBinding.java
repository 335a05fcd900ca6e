/*
 * Gives typed access to the icon, info text and title of the bottom_sheet_item layout. Callers
 * inflate it, optionally attaching it to a parent, or bind an existing view. bind is the single
 * place that checks all three children. It throws on the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alderia.R;

public final class BottomSheetItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView drawable;

  @NonNull
  public final TextView optInfo;

  @NonNull
  public final TextView optTitle;

  public BottomSheetItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView drawable,
      @NonNull TextView optInfo, @NonNull TextView optTitle) {
    this.rootView = rootView;
    this.drawable = drawable;
    this.optInfo = optInfo;
    this.optTitle = optTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the view joins parent only through the addView below.
    // Doing that with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id first. Breaking out then lets the code after the block name
    // exactly the missing view.
    missingId: {
      id = R.id.drawable;
      ImageView drawable = ViewBindings.findChildViewById(rootView, id);
      if (drawable == null) {
        break missingId;
      }

      id = R.id.opt_info;
      TextView optInfo = ViewBindings.findChildViewById(rootView, id);
      if (optInfo == null) {
        break missingId;
      }

      id = R.id.opt_title;
      TextView optTitle = ViewBindings.findChildViewById(rootView, id);
      if (optTitle == null) {
        break missingId;
      }

      // All three lookups succeeded here. The cast still throws ClassCastException if the root is
      // not a LinearLayout.
      return new BottomSheetItemBinding((LinearLayout) rootView, drawable, optInfo, optTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
