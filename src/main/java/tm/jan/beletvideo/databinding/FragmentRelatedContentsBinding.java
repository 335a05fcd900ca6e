/*
 * Turns the related-contents layout into a set of typed view references. The inflate methods build
 * the view tree from the layout resource and pass its root to bind. bind looks up each required
 * child by id and returns a binding that holds the root and the six child views callers work with.
 * If any looked-up id is absent, bind throws a NullPointerException that names that id. A layout
 * edit that drops or renames one of these views therefore fails as soon as the layout is bound.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alderia.R;

/**
 * Holds the root and the six child views; every field is final and is set only by the constructor.
 */
public final class FragmentRelatedContentsBinding implements ViewBinding {
    /**
     * Root of the inflated tree. bind casts its argument to CoordinatorLayout, so a layout whose
     * root is another type fails there with ClassCastException.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayout noContentVideos;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recRelContent;

    @NonNull
    public final TextView relContentErrorMsg;

    @NonNull
    public final LinearLayout retryContentVideos;

    @NonNull
    public final MaterialButton retryContentVideosButton;

    public FragmentRelatedContentsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull LinearLayout noContentVideos, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recRelContent, @NonNull TextView relContentErrorMsg,
            @NonNull LinearLayout retryContentVideos,
            @NonNull MaterialButton retryContentVideosButton) {
        this.rootView = rootView;
        this.noContentVideos = noContentVideos;
        this.progressBar = progressBar;
        this.recRelContent = recRelContent;
        this.relContentErrorMsg = relContentErrorMsg;
        this.retryContentVideos = retryContentVideos;
        this.retryContentVideosButton = retryContentVideosButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the root that a fragment hands back as its content view.
        return rootView;
    }

    @NonNull
    public static FragmentRelatedContentsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // not attached to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRelatedContentsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false and attaches by hand below, so bind gets the layout's own root in
        // both cases; a non-null parent still supplies layout parameters. Passing attachToParent
        // true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_related_contents, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRelatedContentsBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id in id before the search. Breaking out of this block therefore
        // leaves id set to the first view that was not found, in lookup order, and later ids are
        // never searched.
        missingId: {
            id = R.id.no_content_videos;
            LinearLayout noContentVideos = ViewBindings.findChildViewById(rootView, id);
            if (noContentVideos == null) {break missingId;}

            // bind requires every id it looks up, including ones the constructor does not take, so
            // these views must also stay in the layout.
            id = R.id.no_Internet;
            TextView noInternet = ViewBindings.findChildViewById(rootView, id);
            if (noInternet == null) {break missingId;}

            id = R.id.no_Internet_text;
            TextView noInternetText = ViewBindings.findChildViewById(rootView, id);
            if (noInternetText == null) {break missingId;}

            id = R.id.playlist_error_ic;
            ImageView playlistErrorIc = ViewBindings.findChildViewById(rootView, id);
            if (playlistErrorIc == null) {break missingId;}

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {break missingId;}

            id = R.id.rec_rel_content;
            RecyclerView recRelContent = ViewBindings.findChildViewById(rootView, id);
            if (recRelContent == null) {break missingId;}

            id = R.id.rel_content_error_msg;
            TextView relContentErrorMsg = ViewBindings.findChildViewById(rootView, id);
            if (relContentErrorMsg == null) {break missingId;}

            id = R.id.retry_content_videos;
            LinearLayout retryContentVideos = ViewBindings.findChildViewById(rootView, id);
            if (retryContentVideos == null) {break missingId;}

            id = R.id.retry_content_videos_button;
            MaterialButton retryContentVideosButton = ViewBindings.findChildViewById(rootView, id);
            if (retryContentVideosButton == null) {break missingId;}

            // Reached only when all nine lookups found a view.
            return new FragmentRelatedContentsBinding((CoordinatorLayout) rootView,
                    noContentVideos, progressBar, recRelContent, relContentErrorMsg,
                    retryContentVideos, retryContentVideosButton);
        }
        // getResourceName returns the full resource name, so a missing progress_bar gives a
        // message ending in ':id/progress_bar'. An id that is not a known resource makes this call
        // throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
