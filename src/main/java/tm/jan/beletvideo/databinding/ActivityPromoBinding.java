/*
 * Holds typed references to the views of the promo layout so callers need no further ID lookups.
 * Callers get an instance either from inflate, which inflates the layout and then hands the root
 * to bind, or from bind on a view tree that is already inflated. bind checks thirteen IDs beneath
 * the root and keeps nine references, the root plus eight child views, as final fields. If any of
 * the thirteen IDs is absent, bind throws a NullPointerException instead of returning a binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alderia.R;

public final class ActivityPromoBinding implements ViewBinding {
  /**
   * This is the same object that getRoot returns. bind obtains it by casting the view it was
   * given, so the promo layout's top element must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout codeLayout;

  @NonNull
  public final TextInputEditText entryCode;

  @NonNull
  public final LinearLayout promoForm;

  @NonNull
  public final ImageView promoImage;

  @NonNull
  public final LinearLayout promoScroll;

  @NonNull
  public final TextView promoTerms;

  @NonNull
  public final MaterialToolbar promoToolbar;

  @NonNull
  public final MaterialButton redeemCode;

  /**
   * Stores the arguments as given, with no lookups or null checks of its own. bind is the path
   * that ensures each argument was found in the layout and is non-null.
   */
  public ActivityPromoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout codeLayout, @NonNull TextInputEditText entryCode,
      @NonNull LinearLayout promoForm, @NonNull ImageView promoImage,
      @NonNull LinearLayout promoScroll, @NonNull TextView promoTerms,
      @NonNull MaterialToolbar promoToolbar, @NonNull MaterialButton redeemCode) {
    this.rootView = rootView;
    this.codeLayout = codeLayout;
    this.entryCode = entryCode;
    this.promoForm = promoForm;
    this.promoImage = promoImage;
    this.promoScroll = promoScroll;
    this.promoTerms = promoTerms;
    this.promoToolbar = promoToolbar;
    this.redeemCode = redeemCode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent-derived layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching is
    // left to the explicit addView below, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // A failed lookup breaks out of this block while id still holds the ID just tried, so the
    // error names the first absent view in this order. For example, if promo_bar and promo_terms
    // are both absent, only promo_bar is reported.
    missingId: {
      id = R.id.code_layout;
      TextInputLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.entry_code;
      TextInputEditText entryCode = ViewBindings.findChildViewById(rootView, id);
      if (entryCode == null) {
        break missingId;
      }

      // promo_bar, promo_divider, promo_info, redeem_body and redeem_title are checked for
      // presence only and are not passed to the constructor. Their absence still makes bind throw.
      id = R.id.promo_bar;
      AppBarLayout promoBar = ViewBindings.findChildViewById(rootView, id);
      if (promoBar == null) {
        break missingId;
      }

      id = R.id.promo_divider;
      MaterialDivider promoDivider = ViewBindings.findChildViewById(rootView, id);
      if (promoDivider == null) {
        break missingId;
      }

      id = R.id.promo_form;
      LinearLayout promoForm = ViewBindings.findChildViewById(rootView, id);
      if (promoForm == null) {
        break missingId;
      }

      id = R.id.promo_image;
      ImageView promoImage = ViewBindings.findChildViewById(rootView, id);
      if (promoImage == null) {
        break missingId;
      }

      id = R.id.promo_info;
      LinearLayout promoInfo = ViewBindings.findChildViewById(rootView, id);
      if (promoInfo == null) {
        break missingId;
      }

      id = R.id.promo_scroll;
      LinearLayout promoScroll = ViewBindings.findChildViewById(rootView, id);
      if (promoScroll == null) {
        break missingId;
      }

      id = R.id.promo_terms;
      TextView promoTerms = ViewBindings.findChildViewById(rootView, id);
      if (promoTerms == null) {
        break missingId;
      }

      id = R.id.promo_toolbar;
      MaterialToolbar promoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (promoToolbar == null) {
        break missingId;
      }

      id = R.id.redeem_body;
      TextView redeemBody = ViewBindings.findChildViewById(rootView, id);
      if (redeemBody == null) {
        break missingId;
      }

      id = R.id.redeem_code;
      MaterialButton redeemCode = ViewBindings.findChildViewById(rootView, id);
      if (redeemCode == null) {
        break missingId;
      }

      id = R.id.redeem_title;
      TextView redeemTitle = ViewBindings.findChildViewById(rootView, id);
      if (redeemTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type raises
      // ClassCastException here, after every lookup has already succeeded.
      return new ActivityPromoBinding((ConstraintLayout) rootView, codeLayout, entryCode,
          promoForm, promoImage, promoScroll, promoTerms, promoToolbar, redeemCode);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form, so a
    // missing entry_code is reported by its id/entry_code name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
