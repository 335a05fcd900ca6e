/*
 * Gives typed access to the views of the event_row_up layout, used for an upcoming event's row
 * with a notify button, date and time. The inflate overloads produce the view tree, and bind
 * resolves ten IDs in a fixed, alphabetical order. The first ID that cannot be found ends the
 * lookup with an exception naming it. Otherwise a binding is built from eight of the views, all
 * non-null.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.alderia.R;

/**
 * A view-binding for an upcoming event row
 */
public final class EventRowUpBinding implements ViewBinding {
    /**
     * The root view
     */
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * The league title
     */
    @NonNull
    public final TextView leagueTitle;
    /**
     * The match date
     */
    @NonNull
    public final TextView matchDate;
    /**
     * The match time
     */
    @NonNull
    public final TextView matchTime;
    /**
     * The match title
     */
    @NonNull
    public final TextView matchTitle;
    /**
     * The notify button
     */
    @NonNull
    public final MaterialButton notifyEvent;
    /**
     * The stream status
     */
    @NonNull
    public final ImageView streamStatus;
    /**
     * The thumbnail
     */
    @NonNull
    public final ImageView upThumbnail;

    /**
     * Initialize
     *
     * @param rootView The root view
     * @param leagueTitle The league title
     * @param matchDate The match date
     * @param matchTime The match time
     * @param matchTitle The title
     * @param notifyEvent The notify button
     * @param streamStatus The stream status
     * @param upThumbnail The thumbnail
     */
    public EventRowUpBinding(@NonNull ConstraintLayout rootView, @NonNull TextView leagueTitle,
            @NonNull TextView matchDate, @NonNull TextView matchTime, @NonNull TextView matchTitle,
            @NonNull MaterialButton notifyEvent, @NonNull ImageView streamStatus, @NonNull ImageView upThumbnail) {
        // Unlike the other row bindings, this constructor takes rootView first and follows the
        // field order. matchDate, matchTime and matchTitle, together with leagueTitle before them,
        // are consecutive TextView parameters, so the positional call in bind must keep exactly
        // this order.
        this.rootView = rootView;
        this.leagueTitle = leagueTitle;
        this.matchDate = matchDate;
        this.matchTime = matchTime;
        this.matchTitle = matchTitle;
        this.notifyEvent = notifyEvent;
        this.streamStatus = streamStatus;
        this.upThumbnail = upThumbnail;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static EventRowUpBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment, leaving the caller to place the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EventRowUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only for layout params, with attachment off. When
        // attachToParent is true, the row is added afterwards, and parent must then be non-null or
        // addView fails.
        View root = inflater.inflate(R.layout.event_row_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EventRowUpBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup; after a break it is the ID that was not found.
        int id;
        missingId: {
            // date_card, guideline and up_event_card are checked for presence but are not kept as
            // fields. They are still required, so removing one from the layout makes every bind
            // throw.
            id = R.id.date_card;
            MaterialCardView dateCard = ViewBindings.findChildViewById(rootView, id);
            if (dateCard == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.league_title;
            TextView leagueTitle = ViewBindings.findChildViewById(rootView, id);
            if (leagueTitle == null) {
                break missingId;
            }

            id = R.id.match_date;
            TextView matchDate = ViewBindings.findChildViewById(rootView, id);
            if (matchDate == null) {
                break missingId;
            }

            id = R.id.match_time;
            TextView matchTime = ViewBindings.findChildViewById(rootView, id);
            if (matchTime == null) {
                break missingId;
            }

            id = R.id.match_title;
            TextView matchTitle = ViewBindings.findChildViewById(rootView, id);
            if (matchTitle == null) {
                break missingId;
            }

            // notify_event must resolve to a MaterialButton, since the assignment target is that
            // type.
            id = R.id.notify_event;
            MaterialButton notifyEvent = ViewBindings.findChildViewById(rootView, id);
            if (notifyEvent == null) {
                break missingId;
            }

            // Here stream_status is both required and kept as a field.
            id = R.id.stream_status;
            ImageView streamStatus = ViewBindings.findChildViewById(rootView, id);
            if (streamStatus == null) {
                break missingId;
            }

            id = R.id.up_event_card;
            MaterialCardView upEventCard = ViewBindings.findChildViewById(rootView, id);
            if (upEventCard == null) {
                break missingId;
            }

            id = R.id.up_thumbnail;
            ImageView upThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (upThumbnail == null) {
                break missingId;
            }

            // The root cast assumes a ConstraintLayout at the top of the layout; any other type
            // raises ClassCastException.
            return new EventRowUpBinding(
                    (ConstraintLayout) rootView,
                    leagueTitle,
                    matchDate,
                    matchTime,
                    matchTitle,
                    notifyEvent,
                    streamStatus,
                    upThumbnail
            );
        }

        // getResourceName gives the package:type/entry form of the failing ID. Because the lookups
        // run alphabetically, a layout lacking both match_date and up_thumbnail reports only
        // id/match_date.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
