/*
 * Binds the fragment_categories layout, whose ConstraintLayout root holds main and second
 * containers, a progress bar, and history and recommendation sections, each with a list and a show
 * button. Both inflate overloads inflate the layout and end in bind. bind checks each required
 * child in turn and throws naming the first one absent. Otherwise it passes the found views to the
 * constructor, which just stores them, leaving an immutable object whose getRoot always returns
 * the same root.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alderia.R;

/**
 * Exposes eleven view references, the root included. bind also requires three more views that have
 * no field here.
 */
public final class FragmentCategoriesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout historyContent;

  @NonNull
  public final RecyclerView historyRecView;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final RecyclerView mainRecView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout recommendationContent;

  @NonNull
  public final RecyclerView recommendationRecView;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final MaterialButton showHistory;

  @NonNull
  public final MaterialButton showRec;

  /**
   * Takes the views in the order bind passes them. Several arguments share a type (three
   * RecyclerViews, four LinearLayouts and two buttons), so swapping two of them still compiles but
   * ties a field to the wrong view.
   */
  public FragmentCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout historyContent, @NonNull RecyclerView historyRecView,
      @NonNull LinearLayout mainContainer, @NonNull RecyclerView mainRecView,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout recommendationContent,
      @NonNull RecyclerView recommendationRecView, @NonNull LinearLayout secondContainer,
      @NonNull MaterialButton showHistory, @NonNull MaterialButton showRec) {
    this.rootView = rootView;
    this.historyContent = historyContent;
    this.historyRecView = historyRecView;
    this.mainContainer = mainContainer;
    this.mainRecView = mainRecView;
    this.progressBar = progressBar;
    this.recommendationContent = recommendationContent;
    this.recommendationRecView = recommendationRecView;
    this.secondContainer = secondContainer;
    this.showHistory = showHistory;
    this.showRec = showRec;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no container supplies layout params and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself. The optional attach
    // happens afterward through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoriesBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so a break leaves it holding the ID of the view that
    // could not be found.
    missingId: {
      id = R.id.history_btn;
      // history_btn, nestedScrollView and rec_rel are only checked for presence. A layout without
      // any of them makes bind throw, yet the binding never exposes them.
      RelativeLayout historyBtn = ViewBindings.findChildViewById(rootView, id);
      if (historyBtn == null) {
        break missingId;
      }

      id = R.id.historyContent;
      LinearLayout historyContent = ViewBindings.findChildViewById(rootView, id);
      if (historyContent == null) {
        break missingId;
      }

      id = R.id.history_recView;
      // The result is cast to RecyclerView on assignment. A different view class under this ID
      // raises ClassCastException rather than the missing-view exception.
      RecyclerView historyRecView = ViewBindings.findChildViewById(rootView, id);
      if (historyRecView == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.main_recView;
      RecyclerView mainRecView = ViewBindings.findChildViewById(rootView, id);
      if (mainRecView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rec_rel;
      RelativeLayout recRel = ViewBindings.findChildViewById(rootView, id);
      if (recRel == null) {
        break missingId;
      }

      id = R.id.recommendationContent;
      LinearLayout recommendationContent = ViewBindings.findChildViewById(rootView, id);
      if (recommendationContent == null) {
        break missingId;
      }

      id = R.id.recommendation_recView;
      RecyclerView recommendationRecView = ViewBindings.findChildViewById(rootView, id);
      if (recommendationRecView == null) {
        break missingId;
      }

      id = R.id.second_container;
      LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.show_history;
      MaterialButton showHistory = ViewBindings.findChildViewById(rootView, id);
      if (showHistory == null) {
        break missingId;
      }

      id = R.id.show_rec;
      MaterialButton showRec = ViewBindings.findChildViewById(rootView, id);
      if (showRec == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind accepts only a root whose class is, or
      // extends, that layout.
      return new FragmentCategoriesBinding((ConstraintLayout) rootView, historyContent,
          historyRecView, mainContainer, mainRecView, progressBar, recommendationContent,
          recommendationRecView, secondContainer, showHistory, showRec);
    }
    // Runs only after a break. For example, if show_rec were absent, the message would end in
    // ":id/show_rec". Earlier lookups take priority, so a layout missing both history_btn and
    // show_rec reports history_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
