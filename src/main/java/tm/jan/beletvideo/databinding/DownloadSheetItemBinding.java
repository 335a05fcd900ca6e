/*
 * Holds one row of a download-option list: a check icon, an option label and a file-size text
 * under a linear-layout root. inflate builds the row and passes it to bind, which finds the three
 * children in order and throws on the first one that is absent. Every view that bind looks up is
 * also stored, so this binding has no check-only lookups.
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

public final class DownloadSheetItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView dOption;

  @NonNull
  public final TextView fileSize;

  /**
   * Takes the views as given; only bind checks that each one exists.
   */
  public DownloadSheetItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkIcon,
      @NonNull TextView dOption, @NonNull TextView fileSize) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.dOption = dOption;
    this.fileSize = fileSize;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the root that parent's layout params
    // without adding it. The addView below runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.download_sheet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadSheetItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being searched, so a break carries the missing id out of this block.
    missingId: {
      id = R.id.checkIcon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.d_option;
      TextView dOption = ViewBindings.findChildViewById(rootView, id);
      if (dOption == null) {
        break missingId;
      }

      id = R.id.file_size;
      TextView fileSize = ViewBindings.findChildViewById(rootView, id);
      if (fileSize == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws a ClassCastException.
      return new DownloadSheetItemBinding((LinearLayout) rootView, checkIcon, dOption, fileSize);
    }
    // If file_size is absent, the first two lookups pass and the message ends in id/file_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
