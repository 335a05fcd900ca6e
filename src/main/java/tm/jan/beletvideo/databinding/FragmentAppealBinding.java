/*
 * Binds the views of the fragment_appeal layout, a form with four text inputs and attachment
 * controls, to typed final fields. Either inflate overload inflates the layout and hands its root
 * to bind. bind looks up every required id in order and passes the ones it keeps to the
 * constructor. The first id that is not found stops the process with a NullPointerException naming
 * that resource, so a binding is only ever built when the whole form is present.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alderia.R;

/**
 * Seventeen child views are kept along with the root. cl_title1, doc_text and file_icon1 are
 * required by bind but are not stored.
 */
public final class FragmentAppealBinding implements ViewBinding {
  /**
   * Unlike the other fragment bindings in this package, the root here is a LinearLayout; bind
   * casts to it, so any other root class throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView clAttach;

  @NonNull
  public final AppCompatImageView clBack;

  /**
   * Each TextInputLayout field has a matching TextInputEditText field below (desc, email, full
   * name/name, phone); both are kept separately.
   */
  @NonNull
  public final TextInputLayout clDesc;

  @NonNull
  public final TextInputLayout clEmail;

  @NonNull
  public final TextInputLayout clFullName;

  @NonNull
  public final TextInputLayout clPhone;

  @NonNull
  public final AppCompatImageView clSend;

  @NonNull
  public final MaterialButton docDel;

  @NonNull
  public final ImageView docImage;

  @NonNull
  public final LinearLayout docLayout;

  @NonNull
  public final TextInputEditText entryDesc;

  @NonNull
  public final TextInputEditText entryEmail;

  @NonNull
  public final TextInputEditText entryName;

  @NonNull
  public final TextInputEditText entryPhone;

  @NonNull
  public final ImageView fileDel;

  @NonNull
  public final MaterialCardView fileLayout;

  @NonNull
  public final TextView fileName;

  /**
   * Assigns each argument to its field unchanged. Non-null values are ensured only when the
   * binding comes from bind.
   */
  public FragmentAppealBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView clAttach, @NonNull AppCompatImageView clBack,
      @NonNull TextInputLayout clDesc, @NonNull TextInputLayout clEmail,
      @NonNull TextInputLayout clFullName, @NonNull TextInputLayout clPhone,
      @NonNull AppCompatImageView clSend, @NonNull MaterialButton docDel,
      @NonNull ImageView docImage, @NonNull LinearLayout docLayout,
      @NonNull TextInputEditText entryDesc, @NonNull TextInputEditText entryEmail,
      @NonNull TextInputEditText entryName, @NonNull TextInputEditText entryPhone,
      @NonNull ImageView fileDel, @NonNull MaterialCardView fileLayout,
      @NonNull TextView fileName) {
    this.rootView = rootView;
    this.clAttach = clAttach;
    this.clBack = clBack;
    this.clDesc = clDesc;
    this.clEmail = clEmail;
    this.clFullName = clFullName;
    this.clPhone = clPhone;
    this.clSend = clSend;
    this.docDel = docDel;
    this.docImage = docImage;
    this.docLayout = docLayout;
    this.entryDesc = entryDesc;
    this.entryEmail = entryEmail;
    this.entryName = entryName;
    this.entryPhone = entryPhone;
    this.fileDel = fileDel;
    this.fileLayout = fileLayout;
    this.fileName = fileName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppealBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself, so the root passed to bind is always
    // the LinearLayout from the layout file. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_appeal, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppealBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup; after a break, this is the missing one.
    int id;
    // Every lookup below breaks out of this block on null. The return inside it is reached only
    // when all twenty checks pass.
    missingId: {
      id = R.id.cl_attach;
      AppCompatImageView clAttach = ViewBindings.findChildViewById(rootView, id);
      if (clAttach == null) {
        break missingId;
      }

      id = R.id.cl_back;
      AppCompatImageView clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
        break missingId;
      }

      id = R.id.cl_desc;
      TextInputLayout clDesc = ViewBindings.findChildViewById(rootView, id);
      if (clDesc == null) {
        break missingId;
      }

      id = R.id.cl_email;
      TextInputLayout clEmail = ViewBindings.findChildViewById(rootView, id);
      if (clEmail == null) {
        break missingId;
      }

      id = R.id.cl_full_name;
      TextInputLayout clFullName = ViewBindings.findChildViewById(rootView, id);
      if (clFullName == null) {
        break missingId;
      }

      id = R.id.cl_phone;
      TextInputLayout clPhone = ViewBindings.findChildViewById(rootView, id);
      if (clPhone == null) {
        break missingId;
      }

      id = R.id.cl_send;
      AppCompatImageView clSend = ViewBindings.findChildViewById(rootView, id);
      if (clSend == null) {
        break missingId;
      }

      // Required only for the check; the view is not passed on.
      id = R.id.cl_title1;
      AppCompatTextView clTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (clTitle1 == null) {
        break missingId;
      }

      id = R.id.doc_del;
      MaterialButton docDel = ViewBindings.findChildViewById(rootView, id);
      if (docDel == null) {
        break missingId;
      }

      id = R.id.doc_image;
      ImageView docImage = ViewBindings.findChildViewById(rootView, id);
      if (docImage == null) {
        break missingId;
      }

      id = R.id.doc_layout;
      LinearLayout docLayout = ViewBindings.findChildViewById(rootView, id);
      if (docLayout == null) {
        break missingId;
      }

      // Required in the layout but not stored in the binding.
      id = R.id.doc_text;
      TextView docText = ViewBindings.findChildViewById(rootView, id);
      if (docText == null) {
        break missingId;
      }

      id = R.id.entry_desc;
      TextInputEditText entryDesc = ViewBindings.findChildViewById(rootView, id);
      if (entryDesc == null) {
        break missingId;
      }

      id = R.id.entry_email;
      TextInputEditText entryEmail = ViewBindings.findChildViewById(rootView, id);
      if (entryEmail == null) {
        break missingId;
      }

      id = R.id.entry_name;
      TextInputEditText entryName = ViewBindings.findChildViewById(rootView, id);
      if (entryName == null) {
        break missingId;
      }

      id = R.id.entry_phone;
      TextInputEditText entryPhone = ViewBindings.findChildViewById(rootView, id);
      if (entryPhone == null) {
        break missingId;
      }

      id = R.id.file_del;
      ImageView fileDel = ViewBindings.findChildViewById(rootView, id);
      if (fileDel == null) {
        break missingId;
      }

      // The last view required without being stored. A missing file_icon1 still fails the whole
      // bind.
      id = R.id.file_icon1;
      ImageView fileIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (fileIcon1 == null) {
        break missingId;
      }

      id = R.id.file_layout;
      MaterialCardView fileLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileLayout == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      // The found views are passed in field order. The three views checked only for presence are
      // left out.
      return new FragmentAppealBinding((LinearLayout) rootView, clAttach, clBack, clDesc, clEmail,
          clFullName, clPhone, clSend, docDel, docImage, docLayout, entryDesc, entryEmail,
          entryName, entryPhone, fileDel, fileLayout, fileName);
    }
    // Reached only through a break. For example, if entry_phone is missing, id equals
    // R.id.entry_phone, and its full resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
