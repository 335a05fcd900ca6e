/*
 * Binds the search-result layout to typed view references: a horizontal filter bar of chips, a
 * results list, a progress bar, a no-results block and a retry block with its message and button.
 * The inflate methods inflate the layout and pass its root to bind. bind searches eighteen ids in
 * a fixed order and builds the binding from the ConstraintLayout root and eight of them. If any id
 * is not found, bind throws a NullPointerException naming the first missing one, so the layout
 * must keep every listed view with a matching type.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.alderia.R;

/**
 * Holds the root and eight child views, all final and set once. The individual filter chips have
 * no fields and are reached through filterChipGroup.
 */
public final class FragmentSearchResultBinding implements ViewBinding {
    /**
     * Root of the tree. bind casts it to ConstraintLayout, so a layout with a different root type
     * throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final HorizontalScrollView filterBar;

    /**
     * Group that holds the filter chips, as the ids suggest; bind finds it and the chips
     * separately by id.
     */
    @NonNull
    public final ChipGroup filterChipGroup;

    @NonNull
    public final LinearLayout noSearchResult;

    @NonNull
    public final ProgressBar progressSearch;

    @NonNull
    public final MaterialButton retrySearchButton;

    /**
     * Retry block, separate from noSearchResult, which is the empty-result block.
     */
    @NonNull
    public final LinearLayout retrySearchResult;

    @NonNull
    public final TextView searchErrorMsg;

    @NonNull
    public final RecyclerView searchRecycler;

    public FragmentSearchResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull HorizontalScrollView filterBar, @NonNull ChipGroup filterChipGroup,
            @NonNull LinearLayout noSearchResult, @NonNull ProgressBar progressSearch,
            @NonNull MaterialButton retrySearchButton,
            @NonNull LinearLayout retrySearchResult, @NonNull TextView searchErrorMsg,
            @NonNull RecyclerView searchRecycler) {
        this.rootView = rootView;
        this.filterBar = filterBar;
        this.filterChipGroup = filterChipGroup;
        this.noSearchResult = noSearchResult;
        this.progressSearch = progressSearch;
        this.retrySearchButton = retrySearchButton;
        this.retrySearchResult = retrySearchResult;
        this.searchErrorMsg = searchErrorMsg;
        this.searchRecycler = searchRecycler;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent: the root is not attached and takes no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, so the returned root is the layout's own root;
        // this method adds it to the parent only when asked. attachToParent true with a null
        // parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchResultBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes its id to id before the search, so a break leaves id naming the failing
        // view. For example, if chip_music is absent, the lookups from chip_playlists on never
        // run.
        missingId: {
            // All eight chips, from chip_all to chip_videos, must be present even though the
            // binding keeps none of them.
            id = R.id.chip_all;
            Chip chipAll = ViewBindings.findChildViewById(rootView, id);
            if (chipAll == null) {break missingId;}

            id = R.id.chip_channels;
            Chip chipChannels = ViewBindings.findChildViewById(rootView, id);
            if (chipChannels == null) {break missingId;}

            id = R.id.chip_films;
            Chip chipFilms = ViewBindings.findChildViewById(rootView, id);
            if (chipFilms == null) {break missingId;}

            id = R.id.chip_karaoke;
            Chip chipKaraoke = ViewBindings.findChildViewById(rootView, id);
            if (chipKaraoke == null) {break missingId;}

            id = R.id.chip_music;
            Chip chipMusic = ViewBindings.findChildViewById(rootView, id);
            if (chipMusic == null) {break missingId;}

            id = R.id.chip_playlists;
            Chip chipPlaylists = ViewBindings.findChildViewById(rootView, id);
            if (chipPlaylists == null) {break missingId;}

            id = R.id.chip_series;
            Chip chipSeries = ViewBindings.findChildViewById(rootView, id);
            if (chipSeries == null) {break missingId;}

            id = R.id.chip_videos;
            Chip chipVideos = ViewBindings.findChildViewById(rootView, id);
            if (chipVideos == null) {break missingId;}

            id = R.id.filter_bar;
            HorizontalScrollView filterBar = ViewBindings.findChildViewById(rootView, id);
            if (filterBar == null) {break missingId;}

            id = R.id.filter_chip_group;
            ChipGroup filterChipGroup = ViewBindings.findChildViewById(rootView, id);
            if (filterChipGroup == null) {break missingId;}

            // no_Internet and playlist_error_ic are also required, though the constructor does not
            // take them.
            id = R.id.no_Internet;
            TextView noInternet = ViewBindings.findChildViewById(rootView, id);
            if (noInternet == null) {break missingId;}

            id = R.id.no_search_result;
            LinearLayout noSearchResult = ViewBindings.findChildViewById(rootView, id);
            if (noSearchResult == null) {break missingId;}

            id = R.id.playlist_error_ic;
            ImageView playlistErrorIc = ViewBindings.findChildViewById(rootView, id);
            if (playlistErrorIc == null) {break missingId;}

            id = R.id.progress_search;
            ProgressBar progressSearch = ViewBindings.findChildViewById(rootView, id);
            if (progressSearch == null) {break missingId;}

            id = R.id.retry_search_button;
            MaterialButton retrySearchButton = ViewBindings.findChildViewById(rootView, id);
            if (retrySearchButton == null) {break missingId;}

            id = R.id.retry_search_result;
            LinearLayout retrySearchResult = ViewBindings.findChildViewById(rootView, id);
            if (retrySearchResult == null) {break missingId;}

            id = R.id.search_error_msg;
            TextView searchErrorMsg = ViewBindings.findChildViewById(rootView, id);
            if (searchErrorMsg == null) {break missingId;}

            // Last lookup; searchRecycler is the list that holds the results.
            id = R.id.search_recycler;
            RecyclerView searchRecycler = ViewBindings.findChildViewById(rootView, id);
            if (searchRecycler == null) {break missingId;}

            // Reached only when all eighteen lookups have found a view, so each argument is
            // non-null.
            return new FragmentSearchResultBinding((ConstraintLayout) rootView, filterBar,
                    filterChipGroup, noSearchResult, progressSearch, retrySearchButton,
                    retrySearchResult, searchErrorMsg, searchRecycler);
        }
        // getResourceName gives the full name, such as one ending in ':id/search_recycler'. If the
        // id is not a known resource, this throws Resources.NotFoundException rather than the
        // NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
