/*
 * Gives typed access to the views of the event_row_related layout, so callers read fields instead
 * of looking views up by ID each time. Both inflate overloads build the view tree and pass it to
 * bind. bind checks seven IDs in a fixed order and either returns a filled binding or throws an
 * error naming the first ID it could not find. Because construction happens only after every
 * lookup succeeds, all public fields are non-null on any returned binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.alderia.R;

/**
 * A view-binding for a related event row
 */
public final class EventRowRelatedBinding implements ViewBinding {
    /**
     * The root view
     */
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * The thumbnail
     */
    @NonNull
    public final ImageView eveThumbnail;
    /**
     * The title
     */
    @NonNull
    public final TextView eveTitle;
    /**
     * The league image
     */
    @NonNull
    public final ShapeableImageView leagueImage;
    /**
     * The league title
     */
    @NonNull
    public final TextView leagueTitle;
    /**
     * The more options button
     */
    @NonNull
    public final LinearLayout moreOptions;

    /**
     * Initialize
     *
     * @param eveThumbnail The thumbnail
     * @param moreOptions The more options button
     * @param eveTitle The title
     * @param leagueTitle The league title
     * @param rootView The root view
     * @param leagueImage The league image
     */
    public EventRowRelatedBinding(@NonNull ImageView eveThumbnail, @NonNull LinearLayout moreOptions,
             @NonNull TextView eveTitle, @NonNull TextView leagueTitle, @NonNull ConstraintLayout rootView,
             @NonNull ShapeableImageView leagueImage) {
        // The parameters arrive in a different order from the field declarations, and bind passes
        // its arguments by position. eveTitle and leagueTitle are both TextView, so swapping them
        // in either place would still compile and would quietly bind the wrong text.
        this.rootView = rootView;
        this.eveThumbnail = eveThumbnail;
        this.eveTitle = eveTitle;
        this.leagueImage = leagueImage;
        this.leagueTitle = leagueTitle;
        this.moreOptions = moreOptions;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static EventRowRelatedBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the row gets no layout params from any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EventRowRelatedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater create layout params that suit parent
        // without adding the row to it; the row is added just below, and only on request. When
        // attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.event_row_related, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EventRowRelatedBinding bind(@NonNull View rootView) {
        // id always holds the ID currently being looked up, so after a break it names the exact
        // view that was not found.
        int id;
        missingId: {
            id = R.id.eve_thumbnail;
            ImageView eveThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (eveThumbnail == null) {
                break missingId;
            }

            // The thumbnail card, and stream_status further down, must be present for bind to
            // succeed, even though no field keeps either one. Removing either view from the layout
            // makes every bind of this row throw.
            id = R.id.eve_thumbnail_card;
            MaterialCardView eveThumbnailCard = ViewBindings.findChildViewById(rootView, id);
            if (eveThumbnailCard == null) {
                break missingId;
            }

            id = R.id.eve_title;
            TextView eveTitle = ViewBindings.findChildViewById(rootView, id);
            if (eveTitle == null) {
                break missingId;
            }

            id = R.id.league_image;
            ShapeableImageView leagueImage = ViewBindings.findChildViewById(rootView, id);
            if (leagueImage == null) {
                break missingId;
            }

            id = R.id.league_title;
            TextView leagueTitle = ViewBindings.findChildViewById(rootView, id);
            if (leagueTitle == null) {
                break missingId;
            }

            id = R.id.more_options;
            LinearLayout moreOptions = ViewBindings.findChildViewById(rootView, id);
            if (moreOptions == null) {
                break missingId;
            }

            id = R.id.stream_status;
            ImageView streamStatus = ViewBindings.findChildViewById(rootView, id);
            if (streamStatus == null) {
                break missingId;
            }

            // The cast assumes the top element of the layout is a ConstraintLayout; any other root
            // type raises ClassCastException here.
            return new EventRowRelatedBinding(
                    eveThumbnail,
                    moreOptions,
                    eveTitle,
                    leagueTitle,
                    (ConstraintLayout) rootView,
                    leagueImage
            );
        }

        // Reached only through a break. getResourceName turns the numeric ID into its
        // package:type/entry name. For example, a layout that has both thumbnail views but lacks
        // eve_title produces a message ending in id/eve_title, and the later IDs are never
        // checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
