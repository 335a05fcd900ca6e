/*
 * Binds the fragment_recommendations layout: a swipe-refresh list with progress, empty and
 * no-internet states. bind checks twelve views in order. It also binds the included no_internet
 * layout through NoInternetViewBinding, so that layout's own required views are enforced as well.
 * Seven references, including the ConstraintLayout root, are kept. Any missing id stops binding
 * with an exception that names it.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alderia.R;

import tm.jan.beletvideo.ui.views.CustomSwipeToRefresh;

public final class FragmentRecommendationsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final LinearLayout noInternetView;

  @NonNull
  public final ProgressBar recommendationsProgress;

  @NonNull
  public final RecyclerView recommendationsRecycler;

  /**
   * Button kept for the retry action in the error state. The binding only supplies the reference.
   */
  @NonNull
  public final MaterialButton retrySportButton;

  /**
   * Refresh container of the project's own CustomSwipeToRefresh type. bind expects the view at
   * tv_refresh to be of that type.
   */
  @NonNull
  public final CustomSwipeToRefresh tvRefresh;

  public FragmentRecommendationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull LinearLayout noInternetView,
      @NonNull ProgressBar recommendationsProgress,
      @NonNull RecyclerView recommendationsRecycler, @NonNull MaterialButton retrySportButton,
      @NonNull CustomSwipeToRefresh tvRefresh) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.noInternetView = noInternetView;
    this.recommendationsProgress = recommendationsProgress;
    this.recommendationsRecycler = recommendationsRecycler;
    this.retrySportButton = retrySportButton;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recommendations, parent, false);
    // When attachToParent is true, parent must be non-null, or the following addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.error_ic;
      ImageView errorIc = ViewBindings.findChildViewById(rootView, id);
      if (errorIc == null) {
        break missingId;
      }

      id = R.id.no_internet;
      // Typed as a plain View because only its included binding needs its inner views. No field
      // keeps it here.
      View noInternet = ViewBindings.findChildViewById(rootView, id);
      if (noInternet == null) {
        break missingId;
      }
      // Binds the included layout so its own required views are checked
      NoInternetViewBinding.bind(noInternet);

      // Looked up from rootView, so it is found wherever it sits below the root.
      id = R.id.no_Internet_text;
      TextView noInternetText = ViewBindings.findChildViewById(rootView, id);
      if (noInternetText == null) {
        break missingId;
      }

      id = R.id.no_internet_view;
      LinearLayout noInternetView = ViewBindings.findChildViewById(rootView, id);
      if (noInternetView == null) {
        break missingId;
      }

      id = R.id.playlist_error_ic;
      ImageView playlistErrorIc = ViewBindings.findChildViewById(rootView, id);
      if (playlistErrorIc == null) {
        break missingId;
      }

      id = R.id.recommendations_progress;
      ProgressBar recommendationsProgress = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsProgress == null) {
        break missingId;
      }

      id = R.id.recommendations_recycler;
      RecyclerView recommendationsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsRecycler == null) {
        break missingId;
      }

      // The cast happens in the middle of the checks. A wrong root type throws ClassCastException
      // before retry_sport_button, tv_error_msg and tv_refresh are looked up.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.retry_sport_button;
      MaterialButton retrySportButton = ViewBindings.findChildViewById(rootView, id);
      if (retrySportButton == null) {
        break missingId;
      }

      id = R.id.tv_error_msg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      CustomSwipeToRefresh tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // Reached only when every lookup, including the nested NoInternetViewBinding check, has
      // passed.
      return new FragmentRecommendationsBinding(root, emptyView, noInternetView,
          recommendationsProgress, recommendationsRecycler, retrySportButton, tvRefresh);
    }
    // For example, if tv_refresh is missing, every earlier check and the cast succeed, and the
    // message names tv_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
