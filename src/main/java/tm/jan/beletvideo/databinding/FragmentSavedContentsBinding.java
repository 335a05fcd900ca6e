/*
 * Binds the saved-contents layout to typed view references: a list inside a swipe-to-refresh
 * container, a progress bar, and an error block with a message and retry button. The inflate
 * methods inflate the layout and hand its root to bind. bind searches eleven ids in order, then
 * builds the binding from the CoordinatorLayout root and six of those views. The first id that is
 * not found ends bind with a NullPointerException naming that view.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alderia.R;

/**
 * Holds the root and six child views, each final and set once by the constructor.
 */
public final class FragmentSavedContentsBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayout errorFilms;

    @NonNull
    public final TextView filmsErrorMsg;

    @NonNull
    public final RecyclerView filmsRecView;

    /**
     * Container that wraps the list for pull-to-refresh; callers drive its refreshing state.
     */
    @NonNull
    public final SwipeRefreshLayout filmsRefresh;

    @NonNull
    public final ProgressBar progressFilms;

    @NonNull
    public final MaterialButton retryFilmsButton;

    /**
     * The parameter order differs from the field order: errorFilms, progressFilms and
     * filmsErrorMsg come before rootView. Positional callers such as bind must follow this order,
     * or views of the same type can be swapped, for example two LinearLayouts.
     */
    public FragmentSavedContentsBinding(@NonNull LinearLayout errorFilms,
            @NonNull ProgressBar progressFilms, @NonNull TextView filmsErrorMsg,
            @NonNull CoordinatorLayout rootView, @NonNull RecyclerView filmsRecView,
            @NonNull SwipeRefreshLayout filmsRefresh,
            @NonNull MaterialButton retryFilmsButton) {
        this.rootView = rootView;
        this.errorFilms = errorFilms;
        this.filmsErrorMsg = filmsErrorMsg;
        this.filmsRecView = filmsRecView;
        this.filmsRefresh = filmsRefresh;
        this.progressFilms = progressFilms;
        this.retryFilmsButton = retryFilmsButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSavedContentsBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds an unattached tree with no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSavedContentsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false whatever the caller asks, then adds the root by hand, so bind
        // always gets the layout root. attachToParent true with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_saved_contents, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSavedContentsBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each search, so after a break it holds the first id in order that
        // was not found; nothing after it is searched.
        missingId: {
            id = R.id.error_films;
            LinearLayout errorFilms = ViewBindings.findChildViewById(rootView, id);
            if (errorFilms == null) {break missingId;}

            // error_text, films_error_ic, follow_channels, history_empty and search_button are all
            // required for bind to succeed, although the constructor does not take them.
            id = R.id.error_text;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {break missingId;}

            id = R.id.films_error_ic;
            ImageView filmsErrorIc = ViewBindings.findChildViewById(rootView, id);
            if (filmsErrorIc == null) {break missingId;}

            id = R.id.films_error_msg;
            TextView filmsErrorMsg = ViewBindings.findChildViewById(rootView, id);
            if (filmsErrorMsg == null) {break missingId;}

            id = R.id.films_recView;
            RecyclerView filmsRecView = ViewBindings.findChildViewById(rootView, id);
            if (filmsRecView == null) {break missingId;}

            id = R.id.films_refresh;
            SwipeRefreshLayout filmsRefresh = ViewBindings.findChildViewById(rootView, id);
            if (filmsRefresh == null) {break missingId;}

            id = R.id.follow_channels;
            TextView followChannels = ViewBindings.findChildViewById(rootView, id);
            if (followChannels == null) {break missingId;}

            id = R.id.history_empty;
            LinearLayout historyEmpty = ViewBindings.findChildViewById(rootView, id);
            if (historyEmpty == null) {break missingId;}

            id = R.id.progress_films;
            ProgressBar progressFilms = ViewBindings.findChildViewById(rootView, id);
            if (progressFilms == null) {break missingId;}

            id = R.id.retry_films_button;
            MaterialButton retryFilmsButton = ViewBindings.findChildViewById(rootView, id);
            if (retryFilmsButton == null) {break missingId;}

            id = R.id.search_button;
            MaterialButton searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {break missingId;}

            // Reached only when all eleven lookups succeed; casting the root requires a
            // CoordinatorLayout.
            return new FragmentSavedContentsBinding(errorFilms, progressFilms, filmsErrorMsg,
                    (CoordinatorLayout) rootView, filmsRecView, filmsRefresh, retryFilmsButton);
        }
        // Builds the message from the full resource name of the failing id, for example one ending
        // in ':id/films_refresh'.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
