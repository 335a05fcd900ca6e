/*
 * Binds the fragment_channel_content layout, whose root is the project's
 * NestedScrollCoordinatorLayout holding a sort bar with a chip group, a films list, a progress
 * bar, and retry and no-videos panels. Callers inflate through either overload, both of which
 * finish in bind, or bind an existing root directly. bind checks fourteen child IDs in order and
 * throws with the name of the first one missing. Otherwise it builds the binding from the root and
 * eight child views.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.alderia.R;

import tm.jan.beletvideo.ui.views.NestedScrollCoordinatorLayout;

/**
 * The three sort chips, films_error_ic, no_Internet and sort_appbar are verified by bind but have
 * no field here.
 */
public final class FragmentChannelContentBinding implements ViewBinding {
  @NonNull
  public final NestedScrollCoordinatorLayout rootView;

  @NonNull
  public final TextView filmsErrorMsg;

  @NonNull
  public final RecyclerView filmsRecView;

  @NonNull
  public final LinearLayout noChannelVideos;

  @NonNull
  public final ProgressBar progressFilms;

  @NonNull
  public final LinearLayout retryFilms;

  @NonNull
  public final MaterialButton retryFilmsButton;

  @NonNull
  public final HorizontalScrollView sortBar;

  @NonNull
  public final ChipGroup sortChipGroup;

  /**
   * Stores the nine references as given. Nothing here confirms they belong to the same tree; bind
   * is what ensures that.
   */
  public FragmentChannelContentBinding(@NonNull NestedScrollCoordinatorLayout rootView,
      @NonNull TextView filmsErrorMsg, @NonNull RecyclerView filmsRecView,
      @NonNull LinearLayout noChannelVideos, @NonNull ProgressBar progressFilms,
      @NonNull LinearLayout retryFilms, @NonNull MaterialButton retryFilmsButton,
      @NonNull HorizontalScrollView sortBar, @NonNull ChipGroup sortChipGroup) {
    this.rootView = rootView;
    this.filmsErrorMsg = filmsErrorMsg;
    this.filmsRecView = filmsRecView;
    this.noChannelVideos = noChannelVideos;
    this.progressFilms = progressFilms;
    this.retryFilms = retryFilms;
    this.retryFilmsButton = retryFilmsButton;
    this.sortBar = sortBar;
    this.sortChipGroup = sortChipGroup;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the root is returned unattached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root that bind searches
    // and casts.
    View root = inflater.inflate(R.layout.fragment_channel_content, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelContentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup breaks out, id still identifies the view that
    // was absent.
    missingId: {
      id = R.id.chip_latest;
      // The chips are fetched by their own IDs, so a chip missing from the layout fails bind even
      // when sort_chip_group itself is present.
      Chip chipLatest = ViewBindings.findChildViewById(rootView, id);
      if (chipLatest == null) {
        break missingId;
      }

      id = R.id.chip_oldest;
      Chip chipOldest = ViewBindings.findChildViewById(rootView, id);
      if (chipOldest == null) {
        break missingId;
      }

      id = R.id.chip_popular;
      Chip chipPopular = ViewBindings.findChildViewById(rootView, id);
      if (chipPopular == null) {
        break missingId;
      }

      id = R.id.films_error_ic;
      ImageView filmsErrorIc = ViewBindings.findChildViewById(rootView, id);
      if (filmsErrorIc == null) {
        break missingId;
      }

      id = R.id.films_error_msg;
      TextView filmsErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (filmsErrorMsg == null) {
        break missingId;
      }

      id = R.id.films_recView;
      RecyclerView filmsRecView = ViewBindings.findChildViewById(rootView, id);
      if (filmsRecView == null) {
        break missingId;
      }

      id = R.id.no_channel_videos;
      LinearLayout noChannelVideos = ViewBindings.findChildViewById(rootView, id);
      if (noChannelVideos == null) {
        break missingId;
      }

      // Expected to be a TextView under the ID no_Internet. A view of another class with that ID
      // throws ClassCastException instead of the missing-view error.
      id = R.id.no_Internet;
      TextView noInternet = ViewBindings.findChildViewById(rootView, id);
      if (noInternet == null) {
        break missingId;
      }

      id = R.id.progress_films;
      ProgressBar progressFilms = ViewBindings.findChildViewById(rootView, id);
      if (progressFilms == null) {
        break missingId;
      }

      id = R.id.retry_films;
      LinearLayout retryFilms = ViewBindings.findChildViewById(rootView, id);
      if (retryFilms == null) {
        break missingId;
      }

      id = R.id.retry_films_button;
      MaterialButton retryFilmsButton = ViewBindings.findChildViewById(rootView, id);
      if (retryFilmsButton == null) {
        break missingId;
      }

      id = R.id.sort_appbar;
      AppBarLayout sortAppbar = ViewBindings.findChildViewById(rootView, id);
      if (sortAppbar == null) {
        break missingId;
      }

      id = R.id.sort_bar;
      HorizontalScrollView sortBar = ViewBindings.findChildViewById(rootView, id);
      if (sortBar == null) {
        break missingId;
      }

      id = R.id.sort_chip_group;
      ChipGroup sortChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (sortChipGroup == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollCoordinatorLayout. Binding a tree with any
      // other root throws here, after all the lookups have already passed.
      return new FragmentChannelContentBinding((NestedScrollCoordinatorLayout) rootView,
          filmsErrorMsg, filmsRecView, noChannelVideos, progressFilms, retryFilms,
          retryFilmsButton, sortBar, sortChipGroup);
    }
    // Runs only after a break. For example, if films_recView were the first absent view, the
    // message would end in ":id/films_recView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
