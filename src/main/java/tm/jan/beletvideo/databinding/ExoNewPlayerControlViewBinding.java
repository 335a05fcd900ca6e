/*
 * Gives typed access to the player control views: the top and bottom bars, title and channel
 * texts, playback buttons, two time bars, and the related-video thumbnails. inflate adds the
 * control layout into a caller-supplied container and then binds that container itself, so the
 * binding's root is the caller's view rather than a freshly inflated one. bind looks up forty IDs
 * alphabetically and stops at the first one it cannot find. It keeps thirty-one of the found views
 * as fields and requires the rest only to be present.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.alderia.R;

/**
 * A view-binding for the player control layout
 */
public final class ExoNewPlayerControlViewBinding implements ViewBinding {
    /**
     * The root view
     */
    @NonNull
    public final View rootView;
    /**
     * The auto play switch
     */
    @NonNull
    public final SwitchCompat autoPlay;
    /**
     * The bottom bar container
     */
    @NonNull
    public final LinearLayout bottomBar;
    /**
     * The basic controls
     */
    @NonNull
    public final LinearLayout exoBasicControls;
    /**
     * The center controls
     */
    @NonNull
    public final LinearLayout exoCenterControls;
    /**
     * The stream channel
     */
    @NonNull
    public final TextView exoChannel;
    /**
     * The background of the controls
     */
    @NonNull
    public final View exoControlsBackground;
    /**
     * The full duration
     */
    @NonNull
    public final TextView exoDuration;
    /**
     * The current playback position
     */
    @NonNull
    public final TextView exoPosition;
    /**
     * The progress bar
     */
    @NonNull
    public final DefaultTimeBar exoProgress;
    /**
     * The time container
     */
    @NonNull
    public final LinearLayout exoTime;
    /**
     * The video title
     */
    @NonNull
    public final TextView exoTitle;
    /**
     * The video title container
     */
    @NonNull
    public final LinearLayout exoTitleLinear;
    /**
     * The right side of the top bar
     */
    @NonNull
    public final LinearLayout exoTopBarRight;
    /**
     * The full screen button
     */
    @NonNull
    public final ImageButton fullscreen;
    /**
     * The full screen related videos container
     */
    @NonNull
    public final ConstraintLayout fullscreenRelated;
    /**
     * The share video button
     */
    @NonNull
    public final ShapeableImageView fullscreenShare;
    /**
     * The live indicator icon
     */
    @NonNull
    public final ImageView liveIcon;
    /**
     * The minimize button
     */
    @NonNull
    public final ImageView minimizeButton;
    /**
     * The PiP mode button
     */
    @NonNull
    public final ImageButton pipMode;
    /**
     * The play and pause button
     */
    @NonNull
    public final ImageButton playPauseBTN;
    /**
     * The progress view
     */
    @NonNull
    public final DefaultTimeBar progress;
    /**
     * The progress container
     */
    @NonNull
    public final RelativeLayout progressBar;
    /**
     * The related videos container
     */
    @NonNull
    public final LinearLayout relatedLayout;
    /**
     * The related video thumbnail
     */
    @NonNull
    public final ImageView relatedVideo;
    /**
     * The related video thumbnail
     */
    @NonNull
    public final ImageView relatedVideoOne;
    /**
     * The related video thumbnail
     */
    @NonNull
    public final ImageView relatedVideoTwo;
    /**
     * The skip next button
     */
    @NonNull
    public final ImageButton skipNext;
    /**
     * The skip previous button
     */
    @NonNull
    public final ImageButton skipPrev;
    /**
     * The tap to lock button
     */
    @NonNull
    public final MaterialButton tapToLock;
    /**
     * The toggle options button
     */
    @NonNull
    public final ImageButton toggleOptions;
    /**
     * The top bar container
     */
    @NonNull
    public final LinearLayout topBar;

    /**
     * Initialize
     *
     * @param rootView The root view
     * @param autoPlay The auto play switch
     * @param bottomBar The bottom bar container
     * @param exoBasicControls The basic controls
     * @param exoCenterControls The center controls view
     * @param exoChannel The stream channel
     * @param exoControlsBackground The background of the controls
     * @param exoDuration The full duration
     * @param exoPosition The current playback position
     * @param exoProgress The progress
     * @param exoTime The time container
     * @param exoTitle The video title
     * @param exoTitleLinear The video title container
     * @param exoTopBarRight The right side of the top bar
     * @param fullscreen The full screen button
     * @param fullscreenRelated The related videos container in full screen
     * @param fullscreenShare The share video button
     * @param liveIcon The live indicator
     * @param minimizeButton The minimize button
     * @param pipMode The pip mode button
     * @param playPauseBTN The play and pause button
     * @param progress The progress bar
     * @param progressBar The progress container
     * @param relatedLayout The related videos container
     * @param relatedVideo The related video thumbnail
     * @param relatedVideoOne The related video thumbnail
     * @param relatedVideoTwo The related video thumbnail
     * @param skipNext The skip next button
     * @param skipPrev The skip previous button
     * @param tapToLock The tap to lock button
     * @param toggleOptions The toggle options button
     * @param topBar The top bar
     */
    public ExoNewPlayerControlViewBinding(@NonNull View rootView, @NonNull SwitchCompat autoPlay,
            @NonNull LinearLayout bottomBar, @NonNull LinearLayout exoBasicControls,
            @NonNull LinearLayout exoCenterControls, @NonNull TextView exoChannel,
            @NonNull View exoControlsBackground, @NonNull TextView exoDuration, @NonNull TextView exoPosition,
            @NonNull DefaultTimeBar exoProgress, @NonNull LinearLayout exoTime, @NonNull TextView exoTitle,
            @NonNull LinearLayout exoTitleLinear, @NonNull LinearLayout exoTopBarRight, @NonNull ImageButton fullscreen,
            @NonNull ConstraintLayout fullscreenRelated, @NonNull ShapeableImageView fullscreenShare,
            @NonNull ImageView liveIcon, @NonNull ImageView minimizeButton, @NonNull ImageButton pipMode,
            @NonNull ImageButton playPauseBTN, @NonNull DefaultTimeBar progress, @NonNull RelativeLayout progressBar,
            @NonNull LinearLayout relatedLayout, @NonNull ImageView relatedVideo, @NonNull ImageView relatedVideoOne,
            @NonNull ImageView relatedVideoTwo, @NonNull ImageButton skipNext, @NonNull ImageButton skipPrev,
            @NonNull MaterialButton tapToLock, @NonNull ImageButton toggleOptions, @NonNull LinearLayout topBar) {
        // The constructor takes thirty-two views, and bind passes them by position. Many share a
        // type: eight LinearLayout, six ImageButton, five ImageView and five TextView parameters.
        // Reordering any of them still compiles but binds controls to the wrong views, so the
        // parameter list and the call in bind must change together.
        this.rootView = rootView;
        this.autoPlay = autoPlay;
        this.bottomBar = bottomBar;
        this.exoBasicControls = exoBasicControls;
        this.exoCenterControls = exoCenterControls;
        this.exoChannel = exoChannel;
        this.exoControlsBackground = exoControlsBackground;
        this.exoDuration = exoDuration;
        this.exoPosition = exoPosition;
        this.exoProgress = exoProgress;
        this.exoTime = exoTime;
        this.exoTitle = exoTitle;
        this.exoTitleLinear = exoTitleLinear;
        this.exoTopBarRight = exoTopBarRight;
        // fullscreen holds the button, while fullscreenRelated holds the container for related
        // videos in full screen.
        this.fullscreen = fullscreen;
        this.fullscreenRelated = fullscreenRelated;
        this.fullscreenShare = fullscreenShare;
        this.liveIcon = liveIcon;
        this.minimizeButton = minimizeButton;
        this.pipMode = pipMode;
        this.playPauseBTN = playPauseBTN;
        // progress and exoProgress are both DefaultTimeBar, found under different IDs, and each is
        // stored separately.
        this.progress = progress;
        this.progressBar = progressBar;
        this.relatedLayout = relatedLayout;
        this.relatedVideo = relatedVideo;
        this.relatedVideoOne = relatedVideoOne;
        this.relatedVideoTwo = relatedVideoTwo;
        this.skipNext = skipNext;
        this.skipPrev = skipPrev;
        this.tapToLock = tapToLock;
        this.toggleOptions = toggleOptions;
        this.topBar = topBar;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Returns the view handed to bind. When the binding came from inflate, this is the
        // caller's parent container, not a view this class created.
        return rootView;
    }

    @NonNull
    public static ExoNewPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced when the code runs, so this check makes a null
        // parent fail early with the message "parent", before any inflation starts.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, the inflater adds the inflated hierarchy to
        // parent. The control views therefore end up inside parent, where bind can find them.
        inflater.inflate(R.layout.exo_new_player_control_view, parent);
        // Binds the parent rather than the inflated result. This is why the rootView field is
        // typed as View: it is whatever container the caller passed in.
        return bind(parent);
    }

    @NonNull
    public static ExoNewPlayerControlViewBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after any break it names the view that was not
        // found.
        int id;
        missingId: {
            // The lookups run in alphabetical order by resource name, from autoPlay through
            // video_card_two. If both pip_mode and top_bar are absent, only pip_mode is reported,
            // because the block ends at the first failure.
            id = R.id.autoPlay;
            SwitchCompat autoPlay = ViewBindings.findChildViewById(rootView, id);
            if (autoPlay == null) {
                break missingId;
            }

            id = R.id.bottom_bar;
            LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            // constraint_thumbnails is required but not kept. It is the first of nine such IDs,
            // together with fullscreen_control, linear_title, related_desc, related_title,
            // time_separator and the three video_card IDs. Removing any of these from the layout
            // makes bind throw even though callers never read them.
            id = R.id.constraint_thumbnails;
            ConstraintLayout constraintThumbnails = ViewBindings.findChildViewById(rootView, id);
            if (constraintThumbnails == null) {
                break missingId;
            }

            id = R.id.exo_basic_controls;
            LinearLayout exoBasicControls = ViewBindings.findChildViewById(rootView, id);
            if (exoBasicControls == null) {
                break missingId;
            }

            id = R.id.exo_center_controls;
            LinearLayout exoCenterControls = ViewBindings.findChildViewById(rootView, id);
            if (exoCenterControls == null) {
                break missingId;
            }

            id = R.id.exo_channel;
            TextView exoChannel = ViewBindings.findChildViewById(rootView, id);
            if (exoChannel == null) {
                break missingId;
            }

            // exo_controls_background is typed as plain View, so any widget type under this ID
            // satisfies the lookup.
            id = R.id.exo_controls_background;
            View exoControlsBackground = ViewBindings.findChildViewById(rootView, id);
            if (exoControlsBackground == null) {
                break missingId;
            }

            id = R.id.exo_duration;
            TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
            if (exoDuration == null) {
                break missingId;
            }

            id = R.id.exo_position;
            TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
            if (exoPosition == null) {
                break missingId;
            }

            // exo_progress is the first of two DefaultTimeBar lookups; the second, progress,
            // follows later. A layout must provide both IDs with that type.
            id = R.id.exo_progress;
            DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
            if (exoProgress == null) {
                break missingId;
            }

            id = R.id.exo_time;
            LinearLayout exoTime = ViewBindings.findChildViewById(rootView, id);
            if (exoTime == null) {
                break missingId;
            }

            id = R.id.exo_title;
            TextView exoTitle = ViewBindings.findChildViewById(rootView, id);
            if (exoTitle == null) {
                break missingId;
            }

            id = R.id.exo_title_linear;
            LinearLayout exoTitleLinear = ViewBindings.findChildViewById(rootView, id);
            if (exoTitleLinear == null) {
                break missingId;
            }

            id = R.id.exo_top_bar_right;
            LinearLayout exoTopBarRight = ViewBindings.findChildViewById(rootView, id);
            if (exoTopBarRight == null) {
                break missingId;
            }

            id = R.id.fullscreen;
            ImageButton fullscreen = ViewBindings.findChildViewById(rootView, id);
            if (fullscreen == null) {
                break missingId;
            }

            // fullscreen_control must exist but has no field, unlike fullscreen and
            // fullscreen_related around it.
            id = R.id.fullscreen_control;
            LinearLayout fullscreenControl = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenControl == null) {
                break missingId;
            }

            id = R.id.fullscreen_related;
            ConstraintLayout fullscreenRelated = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenRelated == null) {
                break missingId;
            }

            id = R.id.fullscreen_share;
            ShapeableImageView fullscreenShare = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenShare == null) {
                break missingId;
            }

            // linear_title is required but not stored, while exo_title_linear, looked up earlier,
            // is stored as exoTitleLinear.
            id = R.id.linear_title;
            LinearLayout linearTitle = ViewBindings.findChildViewById(rootView, id);
            if (linearTitle == null) {
                break missingId;
            }

            id = R.id.live_icon;
            ImageView liveIcon = ViewBindings.findChildViewById(rootView, id);
            if (liveIcon == null) {
                break missingId;
            }

            id = R.id.minimize_button;
            ImageView minimizeButton = ViewBindings.findChildViewById(rootView, id);
            if (minimizeButton == null) {
                break missingId;
            }

            id = R.id.pip_mode;
            ImageButton pipMode = ViewBindings.findChildViewById(rootView, id);
            if (pipMode == null) {
                break missingId;
            }

            id = R.id.playPauseBTN;
            ImageButton playPauseBTN = ViewBindings.findChildViewById(rootView, id);
            if (playPauseBTN == null) {
                break missingId;
            }

            // This second DefaultTimeBar is kept as progress. Its container, progress_bar, is
            // looked up next and kept as progressBar, a RelativeLayout.
            id = R.id.progress;
            DefaultTimeBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            RelativeLayout progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // related_desc and related_title, two lines below, are TextView lookups that are
            // required but not exposed as fields.
            id = R.id.related_desc;
            TextView relatedDesc = ViewBindings.findChildViewById(rootView, id);
            if (relatedDesc == null) {
                break missingId;
            }

            id = R.id.related_layout;
            LinearLayout relatedLayout = ViewBindings.findChildViewById(rootView, id);
            if (relatedLayout == null) {
                break missingId;
            }

            id = R.id.related_title;
            TextView relatedTitle = ViewBindings.findChildViewById(rootView, id);
            if (relatedTitle == null) {
                break missingId;
            }

            // The three thumbnails related_video, related_video_one and related_video_two are
            // stored, but their enclosing video cards, looked up at the end, are not.
            id = R.id.related_video;
            ImageView relatedVideo = ViewBindings.findChildViewById(rootView, id);
            if (relatedVideo == null) {
                break missingId;
            }

            id = R.id.related_video_one;
            ImageView relatedVideoOne = ViewBindings.findChildViewById(rootView, id);
            if (relatedVideoOne == null) {
                break missingId;
            }

            id = R.id.related_video_two;
            ImageView relatedVideoTwo = ViewBindings.findChildViewById(rootView, id);
            if (relatedVideoTwo == null) {
                break missingId;
            }

            id = R.id.skip_next;
            ImageButton skipNext = ViewBindings.findChildViewById(rootView, id);
            if (skipNext == null) {
                break missingId;
            }

            id = R.id.skip_prev;
            ImageButton skipPrev = ViewBindings.findChildViewById(rootView, id);
            if (skipPrev == null) {
                break missingId;
            }

            // tap_to_lock must be a MaterialButton, because the assignment target has that type.
            id = R.id.tap_to_lock;
            MaterialButton tapToLock = ViewBindings.findChildViewById(rootView, id);
            if (tapToLock == null) {
                break missingId;
            }

            // time_separator is required here even though the binding exposes only exoPosition and
            // exoDuration.
            id = R.id.time_separator;
            TextView timeSeparator = ViewBindings.findChildViewById(rootView, id);
            if (timeSeparator == null) {
                break missingId;
            }

            id = R.id.toggle_options;
            ImageButton toggleOptions = ViewBindings.findChildViewById(rootView, id);
            if (toggleOptions == null) {
                break missingId;
            }

            id = R.id.top_bar;
            LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            // The three cards around the related thumbnails complete the lookup list. If any of
            // them is absent, bind fails after every earlier ID has already been resolved.
            id = R.id.video_card;
            MaterialCardView videoCard = ViewBindings.findChildViewById(rootView, id);
            if (videoCard == null) {
                break missingId;
            }

            id = R.id.video_card_one;
            MaterialCardView videoCardOne = ViewBindings.findChildViewById(rootView, id);
            if (videoCardOne == null) {
                break missingId;
            }

            id = R.id.video_card_two;
            MaterialCardView videoCardTwo = ViewBindings.findChildViewById(rootView, id);
            if (videoCardTwo == null) {
                break missingId;
            }

            // rootView is passed through unchanged with no cast, so any View, including the parent
            // from inflate, is accepted as the root.
            return new ExoNewPlayerControlViewBinding(rootView, autoPlay, bottomBar, exoBasicControls,
                    exoCenterControls, exoChannel, exoControlsBackground, exoDuration, exoPosition, exoProgress,
                    exoTime, exoTitle, exoTitleLinear, exoTopBarRight, fullscreen, fullscreenRelated, fullscreenShare,
                    liveIcon, minimizeButton, pipMode, playPauseBTN, progress, progressBar, relatedLayout,
                    relatedVideo, relatedVideoOne, relatedVideoTwo, skipNext, skipPrev, tapToLock, toggleOptions,
                    topBar);
        }

        // Runs only after a break. getResourceName turns the failing ID into package:type/entry
        // form. For example, a container lacking only video_card_two yields a message ending in
        // id/video_card_two.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
