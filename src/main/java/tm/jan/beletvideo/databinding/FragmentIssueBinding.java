/*
 * Binds the fragment_issue layout, keeping the root ConstraintLayout, the feed_issue button and
 * the issue_edit text field. bind also requires edit_divider, feed_desc1 and feed_welcome but does
 * not keep them. It throws a NullPointerException naming the first id it cannot find.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.alderia.R;

public final class FragmentIssueBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton feedIssue;

  @NonNull
  public final EditText issueEdit;

  public FragmentIssueBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton feedIssue,
      @NonNull EditText issueEdit) {
    this.rootView = rootView;
    this.feedIssue = feedIssue;
    this.issueEdit = issueEdit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root for bind; when attachToParent is true the
    // root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIssueBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Each failed lookup breaks out with id left at the missing id, so the lines after this block
    // run only on failure; success returns from inside.
    missingId: {
      id = R.id.edit_divider;
      MaterialDivider editDivider = ViewBindings.findChildViewById(rootView, id);
      if (editDivider == null) {
        break missingId;
      }

      id = R.id.feed_desc1;
      TextView feedDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (feedDesc1 == null) {
        break missingId;
      }

      id = R.id.feed_issue;
      MaterialButton feedIssue = ViewBindings.findChildViewById(rootView, id);
      if (feedIssue == null) {
        break missingId;
      }

      id = R.id.feed_welcome;
      TextView feedWelcome = ViewBindings.findChildViewById(rootView, id);
      if (feedWelcome == null) {
        break missingId;
      }

      id = R.id.issue_edit;
      EditText issueEdit = ViewBindings.findChildViewById(rootView, id);
      if (issueEdit == null) {
        break missingId;
      }

      // Only the views the constructor takes are passed; the root is cast, so a layout with
      // another root type throws ClassCastException here.
      return new FragmentIssueBinding((ConstraintLayout) rootView, feedIssue, issueEdit);
    }
    // getResourceName gives a full name such as one ending in id/issue_edit when that field is
    // absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
