/*
 * Gives typed access to the views of the fragment_contents layout, with the view under no_internet
 * wrapped in its own NoInternetViewBinding. inflate builds the tree, optionally adds it to a
 * parent, and calls bind. bind finds each required id in alphabetical order and stops with a
 * NullPointerException at the first one absent. Otherwise it casts the root to CoordinatorLayout
 * and passes the views to a constructor that only stores them.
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
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.alderia.R;

/**
 * A view binding for the contents fragment
 */
public final class FragmentContentsBinding implements ViewBinding {

    /**
     * The root layout
     */
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * The app bar of the layout
     */
    @NonNull
    public final AppBarLayout appbarHome;

    /**
     * The collapsing toolbar of the app bar
     */
    @NonNull
    public final CollapsingToolbarLayout collapsingHome;

    /**
     * The error message of the content list
     */
    @NonNull
    public final TextView filmsErrorMsg;

    /**
     * The list of content
     */
    @NonNull
    public final RecyclerView filmsRecView;

    /**
     * The swipe-to-refresh layout of the content list
     */
    @NonNull
    public final SwipeRefreshLayout filmsRefresh;

    /**
     * The filter button
     */
    @NonNull
    public final MaterialButton filter;

    /**
     * The horizontal scroll view that holds {@link #homeChips}
     */
    @NonNull
    public final HorizontalScrollView homeBar;

    /**
     * The chips of the home bar
     */
    @NonNull
    public final ChipGroup homeChips;

    /**
     * Layout shown when the filter has no result
     */
    @NonNull
    public final LinearLayout noFilterResult;

    /**
     * Binding of the no internet view
     */
    @NonNull
    public final NoInternetViewBinding noInternet;

    /**
     * Progress bar of the content list
     */
    @NonNull
    public final ProgressBar progressFilms;

    /**
     * Container found under R.id.retry_films; bind throws naming retry_films if the layout lacks
     * it.
     */
    @NonNull
    public final LinearLayout retryFilms;

    /**
     * Button found under R.id.retry_films_button; like every field it is final and set only by the
     * constructor.
     */
    @NonNull
    public final MaterialButton retryFilmsButton;

    /**
     * The appcompat SearchView found under R.id.search_view; as the last lookup, its absence is
     * reported only when every other id was found.
     */
    @NonNull
    public final SearchView searchView;

    /**
     * Only stores its arguments, with no lookups or null checks, so non-null fields depend on bind
     * or on a direct caller passing checked views.
     */
    public FragmentContentsBinding(@NonNull CoordinatorLayout rootView,
        @NonNull AppBarLayout appbarHome, @NonNull CollapsingToolbarLayout collapsingHome,
        @NonNull TextView filmsErrorMsg, @NonNull RecyclerView filmsRecView,
        @NonNull SwipeRefreshLayout filmsRefresh, @NonNull MaterialButton filter,
        @NonNull HorizontalScrollView homeBar, @NonNull ChipGroup homeChips,
        @NonNull LinearLayout noFilterResult, @NonNull NoInternetViewBinding noInternet,
        @NonNull ProgressBar progressFilms, @NonNull LinearLayout retryFilms,
        @NonNull MaterialButton retryFilmsButton, @NonNull SearchView searchView) {
        this.rootView = rootView;
        this.appbarHome = appbarHome;
        this.collapsingHome = collapsingHome;
        this.filmsErrorMsg = filmsErrorMsg;
        this.filmsRecView = filmsRecView;
        this.filmsRefresh = filmsRefresh;
        this.filter = filter;
        this.homeBar = homeBar;
        this.homeChips = homeChips;
        this.noFilterResult = noFilterResult;
        this.noInternet = noInternet;
        this.progressFilms = progressFilms;
        this.retryFilms = retryFilms;
        this.retryFilmsButton = retryFilmsButton;
        this.searchView = searchView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the CoordinatorLayout that bind cast from the view it was given.
        return rootView;
    }

    @NonNull
    public static FragmentContentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContentsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so root is the layout's own top view, while passing parent
        // still gives it layout parameters built for that parent.
        View root = inflater.inflate(R.layout.fragment_contents, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContentsBinding bind(@NonNull View rootView) {
        int id;
        // Each null check breaks to the throw after this block, where id still holds the id whose
        // lookup failed.
        missingId: {
            id = R.id.appbar_home;
            AppBarLayout appbarHome = ViewBindings.findChildViewById(rootView, id);
            if (appbarHome == null) {
                break missingId;
            }

            id = R.id.collapsing_home;
            CollapsingToolbarLayout collapsingHome = ViewBindings.findChildViewById(rootView, id);
            if (collapsingHome == null) {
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

            id = R.id.films_refresh;
            SwipeRefreshLayout filmsRefresh = ViewBindings.findChildViewById(rootView, id);
            if (filmsRefresh == null) {
                break missingId;
            }

            id = R.id.filter;
            MaterialButton filter = ViewBindings.findChildViewById(rootView, id);
            if (filter == null) {
                break missingId;
            }

            id = R.id.home_bar;
            HorizontalScrollView homeBar = ViewBindings.findChildViewById(rootView, id);
            if (homeBar == null) {
                break missingId;
            }

            id = R.id.home_chips;
            ChipGroup homeChips = ViewBindings.findChildViewById(rootView, id);
            if (homeChips == null) {
                break missingId;
            }

            id = R.id.no_filter_result;
            LinearLayout noFilterResult = ViewBindings.findChildViewById(rootView, id);
            if (noFilterResult == null) {
                break missingId;
            }

            id = R.id.no_internet;
            // Looked up as a plain View because it is wrapped below rather than stored directly;
            // the null check comes first, so the nested bind never receives null.
            View noInternetView = ViewBindings.findChildViewById(rootView, id);
            if (noInternetView == null) {
                break missingId;
            }
            // NoInternetViewBinding.bind receives the found view, and its result, not the view
            // itself, fills the noInternet field.
            NoInternetViewBinding noInternet = NoInternetViewBinding.bind(noInternetView);

            // no_Internet_text is searched from rootView, not from noInternetView, and must be
            // present for bind to succeed.
            id = R.id.no_Internet_text;
            TextView noInternetText = ViewBindings.findChildViewById(rootView, id);
            if (noInternetText == null) {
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

            id = R.id.search_view;
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            // The cast to CoordinatorLayout happens only after all lookups succeed, so a root of
            // another type fails here with a ClassCastException; argument order must match the
            // constructor's parameter order.
            return new FragmentContentsBinding((CoordinatorLayout) rootView, appbarHome,
                    collapsingHome, filmsErrorMsg, filmsRecView, filmsRefresh, filter, homeBar,
                    homeChips, noFilterResult, noInternet, progressFilms, retryFilms,
                    retryFilmsButton, searchView
            );
        }
        // The name is resolved only on failure. For example, a missing search_view gives a message
        // ending in "com.alderia:id/search_view".
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only through a break: if films_recView and filter were both missing,
        // films_recView is checked first, so it is the only id named.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
