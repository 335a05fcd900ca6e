/*
 * Gives typed access to the views of the event_row_replay layout, used for a finished event's row.
 * The inflate overloads create the view tree and hand it to bind. bind checks eight IDs one after
 * another and stops at the first one that is absent. A binding is built only after all eight
 * lookups succeed, so every public field it exposes is non-null.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.alderia.R;

/**
 * A view-binding for a replay event row
 */
public final class EventRowReplayBinding implements ViewBinding {
    /**
     * The root view
     */
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * The match information
     */
    @NonNull
    public final TextView matchInfo;
    /**
     * The match title
     */
    @NonNull
    public final TextView matchTitle;
    /**
     * The more options button
     */
    @NonNull
    public final LinearLayout replayMoreOptions;
    /**
     * The event thumbnail
     */
    @NonNull
    public final ImageView replayThumbnail;
    /**
     * The tour title
     */
    @NonNull
    public final TextView tourTitle;

    /**
     * Initialize
     *
     * @param replayThumbnail The event thumbnail
     * @param replayMoreOptions The more options button
     * @param matchInfo The match information
     * @param matchTitle The match title
     * @param tourTitle The tour title
     * @param rootView The root view
     */
    public EventRowReplayBinding(
            @NonNull ImageView replayThumbnail, @NonNull LinearLayout replayMoreOptions,
            @NonNull TextView matchInfo, @NonNull TextView matchTitle, @NonNull TextView tourTitle,
            @NonNull ConstraintLayout rootView) {
        // bind passes arguments by position, and matchInfo, matchTitle and tourTitle are three
        // TextView parameters in a row. Reordering them here or at the call site compiles without
        // complaint but sends each text to the wrong view.
        this.rootView = rootView;
        this.matchInfo = matchInfo;
        this.matchTitle = matchTitle;
        this.replayMoreOptions = replayMoreOptions;
        this.replayThumbnail = replayThumbnail;
        this.tourTitle = tourTitle;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static EventRowReplayBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the row's own layout params are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EventRowReplayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching the row while still letting parent supply layout
        // params. The manual addView then runs only when asked, and it requires a non-null parent
        // in that case.
        View root = inflater.inflate(R.layout.event_row_replay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EventRowReplayBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, which is what lets the code after the labeled block
        // report which view failed.
        int id;
        missingId: {
            // The guideline, replay_event_card and thumbnail_duration are required here even
            // though the binding keeps no field for them. If any of them is absent from the
            // layout, bind throws.
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.match_info;
            TextView matchInfo = ViewBindings.findChildViewById(rootView, id);
            if (matchInfo == null) {
                break missingId;
            }

            id = R.id.match_title;
            TextView matchTitle = ViewBindings.findChildViewById(rootView, id);
            if (matchTitle == null) {
                break missingId;
            }

            id = R.id.replay_event_card;
            MaterialCardView replayEventCard = ViewBindings.findChildViewById(rootView, id);
            if (replayEventCard == null) {
                break missingId;
            }

            id = R.id.replay_more_options;
            LinearLayout replayMoreOptions = ViewBindings.findChildViewById(rootView, id);
            if (replayMoreOptions == null) {
                break missingId;
            }

            id = R.id.replay_thumbnail;
            ImageView replayThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (replayThumbnail == null) {
                break missingId;
            }

            // Absence of thumbnail_duration stops binding just like absence of a stored view, but
            // callers cannot reach this view through the binding.
            id = R.id.thumbnail_duration;
            TextView thumbnailDuration = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailDuration == null) {
                break missingId;
            }

            id = R.id.tour_title;
            TextView tourTitle = ViewBindings.findChildViewById(rootView, id);
            if (tourTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout. A layout whose top element has another type
            // fails here with ClassCastException rather than with the ID message.
            return new EventRowReplayBinding(
                    replayThumbnail,
                    replayMoreOptions,
                    matchInfo,
                    matchTitle,
                    tourTitle,
                    (ConstraintLayout) rootView
            );
        }

        // Converts the failing ID into its package:type/entry resource name. For example, if
        // guideline and match_info exist but match_title does not, the message ends with
        // id/match_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
