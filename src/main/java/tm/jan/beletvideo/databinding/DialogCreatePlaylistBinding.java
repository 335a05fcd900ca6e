/*
 * Binds the dialog_create_playlist layout: a LinearLayout root with a cancel_button ImageButton, a
 * create_new_playlist MaterialButton, an input_layout TextInputLayout wrapping the playlist_name
 * TextInputEditText, and a title TextView. inflate builds the tree and calls bind. bind checks
 * five children in order and throws a NullPointerException naming the first missing one.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alderia.R;

public final class DialogCreatePlaylistBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton cancelButton;

  @NonNull
  public final MaterialButton createNewPlaylist;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextInputEditText playlistName;

  /**
   * Parameters run cancelButton, root, createNewPlaylist, playlistName, inputLayout, which is not
   * the field order; bind passes them in exactly this order.
   */
  public DialogCreatePlaylistBinding(@NonNull ImageButton cancelButton,
      @NonNull LinearLayout rootView, @NonNull MaterialButton createNewPlaylist,
      @NonNull TextInputEditText playlistName, @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.createNewPlaylist = createNewPlaylist;
    this.inputLayout = inputLayout;
    this.playlistName = playlistName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreatePlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreatePlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is done after inflation so the returned view is the dialog root, not the parent;
    // attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_create_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreatePlaylistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel_button;
      ImageButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.create_new_playlist;
      MaterialButton createNewPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (createNewPlaylist == null) {
        break missingId;
      }

      id = R.id.input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.playlist_name;
      TextInputEditText playlistName = ViewBindings.findChildViewById(rootView, id);
      if (playlistName == null) {
        break missingId;
      }

      // title must exist for binding to succeed, but only its presence is checked; no field keeps
      // it.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException.
      return new DialogCreatePlaylistBinding(cancelButton, (LinearLayout) rootView,
          createNewPlaylist, playlistName, inputLayout);
    }
    // id is the lookup that failed, e.g. input_layout when both buttons exist but the input
    // wrapper does not, and getResourceName gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
