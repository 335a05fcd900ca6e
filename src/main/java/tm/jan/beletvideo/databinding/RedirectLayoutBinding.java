/*
 * Binds the redirect_layout view: a LinearLayout root with two MaterialButtons and a text, which
 * are kept, plus an icon and a title text, which bind requires but does not store. inflate
 * produces the detached view, optionally adds it to a parent, then calls bind. bind checks five
 * ids in a fixed order and throws on the first that is missing.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alderia.R;

public final class RedirectLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MaterialButton redirectButton;

  public final MaterialButton redirectMore;

  public final TextView redirectText;

  /**
   * The text comes before the two buttons here, unlike the field declarations, so positional
   * callers must follow this order.
   */
  public RedirectLayoutBinding(LinearLayout rootView, TextView redirectText,
      MaterialButton redirectButton, MaterialButton redirectMore) {
    this.rootView = rootView;
    this.redirectButton = redirectButton;
    this.redirectMore = redirectMore;
    this.redirectText = redirectText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static RedirectLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached; with attachToParent true the manual addView needs a
   * non-null parent.
   */
  public static RedirectLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.redirect_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RedirectLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      // The double-underscore ids redirect__button and redirect__text must match the layout names
      // exactly, or bind reports them as missing.
      id = R.id.redirect__button;
      MaterialButton redirectButton = ViewBindings.findChildViewById(rootView, id);
      if (redirectButton == null) {
        break missingId;
      }

      // redirect_icon and redirect_title are presence checks only; their absence makes bind throw
      // even though no field holds them.
      id = R.id.redirect_icon;
      ImageView redirectIcon = ViewBindings.findChildViewById(rootView, id);
      if (redirectIcon == null) {
        break missingId;
      }

      id = R.id.redirect_more;
      MaterialButton redirectMore = ViewBindings.findChildViewById(rootView, id);
      if (redirectMore == null) {
        break missingId;
      }

      id = R.id.redirect__text;
      TextView redirectText = ViewBindings.findChildViewById(rootView, id);
      if (redirectText == null) {
        break missingId;
      }

      id = R.id.redirect_title;
      TextView redirectTitle = ViewBindings.findChildViewById(rootView, id);
      if (redirectTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups have passed.
      return new RedirectLayoutBinding((LinearLayout) rootView, redirectText, redirectButton,
          redirectMore);
    }
    // id still holds the first failing lookup, so a layout lacking only redirect_title reports
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
