/*
 * Binds the replays layout, which has a sort bar of chips, a shimmer placeholder, a list, and
 * empty and retry states, to typed view references. The inflate methods build the view tree and
 * pass its root to bind. bind checks twelve ids in a fixed order and builds the binding from the
 * root and eight of the views it found. The first id that is not found ends bind with a
 * NullPointerException naming it. The binding's fields are final and are set once, so a binding
 * reflects the single tree it was built from.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.alderia.R;

import tm.jan.beletvideo.ui.views.NestedScrollCoordinatorLayout;

/**
 * Exposes the list, its empty and error texts, the retry row and button, the shimmer and the sort
 * controls. The three sort chips are reachable only through sortChipGroup.
 */
public final class FragmentReplaysBinding implements ViewBinding {
    /**
     * Root of the tree. bind casts its argument to the app's NestedScrollCoordinatorLayout, so any
     * other root type throws ClassCastException.
     */
    @NonNull
    public final NestedScrollCoordinatorLayout rootView;

    @NonNull
    public final TextView noReplays;

    @NonNull
    public final RecyclerView recReplays;

    @NonNull
    public final TextView replayErrorMsg;

    @NonNull
    public final LinearLayout retryReplay;

    @NonNull
    public final MaterialButton retryReplayButton;

    @NonNull
    public final ShimmerFrameLayout shimmerReplays;

    /**
     * Scrollable strip that holds sortChipGroup, as the field names suggest; both are found by id
     * and not through each other.
     */
    @NonNull
    public final HorizontalScrollView sortBar;

    @NonNull
    public final ChipGroup sortChipGroup;

    public FragmentReplaysBinding(@NonNull NestedScrollCoordinatorLayout rootView,
            @NonNull TextView noReplays, @NonNull RecyclerView recReplays,
            @NonNull TextView replayErrorMsg, @NonNull LinearLayout retryReplay,
            @NonNull MaterialButton retryReplayButton,
            @NonNull ShimmerFrameLayout shimmerReplays, @NonNull HorizontalScrollView sortBar,
            @NonNull ChipGroup sortChipGroup) {
        this.rootView = rootView;
        this.noReplays = noReplays;
        this.recReplays = recReplays;
        this.replayErrorMsg = replayErrorMsg;
        this.retryReplay = retryReplay;
        this.retryReplayButton = retryReplayButton;
        this.shimmerReplays = shimmerReplays;
        this.sortBar = sortBar;
        this.sortChipGroup = sortChipGroup;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReplaysBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and gets no container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReplaysBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root; this method adds it to the parent itself when
        // asked. attachToParent true therefore needs a non-null parent, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_replays, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReplaysBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id being searched, so when a break leaves this block it names the
        // view that failed. Lookups after that view are skipped.
        missingId: {
            // The chips latest, oldest and popular must exist under the root, but the binding
            // keeps no field for them.
            id = R.id.chip_latest;
            Chip chipLatest = ViewBindings.findChildViewById(rootView, id);
            if (chipLatest == null) {break missingId;}

            id = R.id.chip_oldest;
            Chip chipOldest = ViewBindings.findChildViewById(rootView, id);
            if (chipOldest == null) {break missingId;}

            id = R.id.chip_popular;
            Chip chipPopular = ViewBindings.findChildViewById(rootView, id);
            if (chipPopular == null) {break missingId;}

            id = R.id.no_replays;
            TextView noReplays = ViewBindings.findChildViewById(rootView, id);
            if (noReplays == null) {break missingId;}

            id = R.id.rec_replays;
            RecyclerView recReplays = ViewBindings.findChildViewById(rootView, id);
            if (recReplays == null) {break missingId;}

            id = R.id.replay_error_msg;
            TextView replayErrorMsg = ViewBindings.findChildViewById(rootView, id);
            if (replayErrorMsg == null) {break missingId;}

            id = R.id.retry_replay;
            LinearLayout retryReplay = ViewBindings.findChildViewById(rootView, id);
            if (retryReplay == null) {break missingId;}

            id = R.id.retry_replay_button;
            MaterialButton retryReplayButton = ViewBindings.findChildViewById(rootView, id);
            if (retryReplayButton == null) {break missingId;}

            id = R.id.shimmer_replays;
            ShimmerFrameLayout shimmerReplays = ViewBindings.findChildViewById(rootView, id);
            if (shimmerReplays == null) {break missingId;}

            // sort_appbar is required too: if it is absent, bind fails here even when every view
            // the binding keeps is present.
            id = R.id.sort_appbar;
            AppBarLayout sortAppbar = ViewBindings.findChildViewById(rootView, id);
            if (sortAppbar == null) {break missingId;}

            id = R.id.sort_bar;
            HorizontalScrollView sortBar = ViewBindings.findChildViewById(rootView, id);
            if (sortBar == null) {break missingId;}

            id = R.id.sort_chip_group;
            ChipGroup sortChipGroup = ViewBindings.findChildViewById(rootView, id);
            if (sortChipGroup == null) {break missingId;}

            // Runs only once all twelve views have been found, so every argument passed here is
            // non-null.
            return new FragmentReplaysBinding((NestedScrollCoordinatorLayout) rootView, noReplays,
                    recReplays, replayErrorMsg, retryReplay, retryReplayButton, shimmerReplays,
                    sortBar, sortChipGroup);
        }
        // The message uses the full resource name, for example one ending in ':id/sort_bar' when
        // that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
