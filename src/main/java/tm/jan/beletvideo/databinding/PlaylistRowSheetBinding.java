/*
 * Binds the playlist_row_sheet layout, a row holding an icon, a checkbox and a title. bind
 * resolves all three by id in that order and throws on the first absent one. The binding keeps
 * only the checkbox and title beside the ConstraintLayout root.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alderia.R;

public final class PlaylistRowSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox playlistCheck;

  @NonNull
  public final TextView playlistTitle;

  public PlaylistRowSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox playlistCheck, @NonNull TextView playlistTitle) {
    this.rootView = rootView;
    this.playlistCheck = playlistCheck;
    this.playlistTitle = playlistTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistRowSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistRowSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is never attached during inflation; with attachToParent true the explicit addView
    // below does it, and a null parent then throws.
    View root = inflater.inflate(R.layout.playlist_row_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistRowSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pl_type_icon;
      // The icon must exist for bind to succeed, yet it is not stored, so no field exposes it.
      ImageView plTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (plTypeIcon == null) {
        break missingId;
      }

      id = R.id.playlist_check;
      CheckBox playlistCheck = ViewBindings.findChildViewById(rootView, id);
      if (playlistCheck == null) {
        break missingId;
      }

      id = R.id.playlist_title;
      TextView playlistTitle = ViewBindings.findChildViewById(rootView, id);
      if (playlistTitle == null) {
        break missingId;
      }

      // Even after all three lookups succeed, a root that is not a ConstraintLayout fails here
      // with ClassCastException.
      return new PlaylistRowSheetBinding((ConstraintLayout) rootView, playlistCheck, playlistTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
