/*
 * Turns an inflated R.layout.fragment_suggestions tree, rooted at a NestedScrollView, into one
 * object holding typed references to a TextView, two RecyclerViews and a LinearLayout. Both
 * inflate overloads load the layout and call bind. bind looks up five child IDs in order and
 * throws a NullPointerException naming the first one that is missing.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alderia.R;

public final class FragmentSuggestionsBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView fromHistory;

  @NonNull
  public final RecyclerView suggestionsRecView;

  @NonNull
  public final LinearLayout trendsLinear;

  @NonNull
  public final RecyclerView trendsRecView;

  public FragmentSuggestionsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView fromHistory, @NonNull RecyclerView suggestionsRecView,
      @NonNull LinearLayout trendsLinear, @NonNull RecyclerView trendsRecView) {
    this.rootView = rootView;
    this.fromHistory = fromHistory;
    this.suggestionsRecView = suggestionsRecView;
    this.trendsLinear = trendsLinear;
    this.trendsRecView = trendsRecView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_suggestions, parent, false);
    // Attaching requires a non-null parent. The view is added before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuggestionsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block to the throw, with id still holding the ID
    // that was not found.
    missingId: {
      id = R.id.from_history;
      TextView fromHistory = ViewBindings.findChildViewById(rootView, id);
      if (fromHistory == null) {
        break missingId;
      }

      // from_trends must exist for bind to succeed, yet no field stores it.
      id = R.id.from_trends;
      TextView fromTrends = ViewBindings.findChildViewById(rootView, id);
      if (fromTrends == null) {
        break missingId;
      }

      id = R.id.suggestions_rec_view;
      RecyclerView suggestionsRecView = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsRecView == null) {
        break missingId;
      }

      id = R.id.trends_linear;
      LinearLayout trendsLinear = ViewBindings.findChildViewById(rootView, id);
      if (trendsLinear == null) {
        break missingId;
      }

      id = R.id.trends_rec_view;
      RecyclerView trendsRecView = ViewBindings.findChildViewById(rootView, id);
      if (trendsRecView == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView. Any other root type fails here with
      // ClassCastException.
      return new FragmentSuggestionsBinding((NestedScrollView) rootView, fromHistory,
          suggestionsRecView, trendsLinear, trendsRecView);
    }
    // getResourceName turns the failing ID into its full resource name. For example, a missing
    // trends_linear would stop the lookups there, and the message would name trends_linear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
