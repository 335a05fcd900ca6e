/*
 * Holds typed references to the player control layout's views, so callers reach them without
 * repeated id lookups. inflate adds the layout's views straight into a parent the caller supplies,
 * then passes that parent to bind, so the parent becomes the binding's root. bind looks up each
 * required id beneath the root in a fixed order and builds the binding only when every lookup
 * succeeds. If any lookup fails, it throws an error naming the first id that was absent. Every
 * field is final and set once by the constructor, so a binding keeps the views that were found at
 * bind time.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.alderia.R;

/**
 * Each public field is final. A binding returned by bind holds a non-null view, found beneath
 * rootView, in every field.
 */
public final class ExoPlayerControlViewBinding implements ViewBinding {
  /**
   * This is the view that was passed to bind. For a binding made by inflate it is the caller's
   * parent ViewGroup, not a view defined by the layout itself.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final SwitchCompat autoPlay;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageButton captionToggle;

  @NonNull
  public final LinearLayout exoBasicControls;

  @NonNull
  public final LinearLayout exoCenterControls;

  @NonNull
  public final TextView exoChannel;

  @NonNull
  public final View exoControlsBackground;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final LinearLayout exoTime;

  @NonNull
  public final TextView exoTitle;

  @NonNull
  public final LinearLayout exoTitleLinear;

  @NonNull
  public final LinearLayout exoTopBarRight;

  @NonNull
  public final ImageButton fullscreen;

  @NonNull
  public final LinearLayout fullscreenControl;

  @NonNull
  public final MaterialCheckBox fullscreenDislike;

  @NonNull
  public final MaterialCheckBox fullscreenLike;

  @NonNull
  public final ConstraintLayout fullscreenRelated;

  @NonNull
  public final ShapeableImageView fullscreenSave;

  @NonNull
  public final ShapeableImageView fullscreenShare;

  @NonNull
  public final ImageView minimizeButton;

  @NonNull
  public final ImageButton pipMode;

  @NonNull
  public final ImageButton playPauseBTN;

  @NonNull
  public final LinearLayout progressBar;

  @NonNull
  public final LinearLayout relatedLayout;

  @NonNull
  public final ImageView relatedVideo;

  @NonNull
  public final ImageView relatedVideoOne;

  @NonNull
  public final ImageView relatedVideoTwo;

  @NonNull
  public final ImageButton skipNext;

  @NonNull
  public final ImageButton skipPrev;

  @NonNull
  public final MaterialButton tapToLock;

  @NonNull
  public final ImageButton toggleOptions;

  @NonNull
  public final LinearLayout topBar;

  public ExoPlayerControlViewBinding(@NonNull View rootView, @NonNull SwitchCompat autoPlay,
      @NonNull LinearLayout bottomBar, @NonNull ImageButton captionToggle,
      @NonNull LinearLayout exoBasicControls, @NonNull LinearLayout exoCenterControls,
      @NonNull TextView exoChannel, @NonNull View exoControlsBackground,
      @NonNull TextView exoPosition, @NonNull DefaultTimeBar exoProgress,
      @NonNull LinearLayout exoTime, @NonNull TextView exoTitle,
      @NonNull LinearLayout exoTitleLinear, @NonNull LinearLayout exoTopBarRight,
      @NonNull ImageButton fullscreen, @NonNull LinearLayout fullscreenControl,
      @NonNull MaterialCheckBox fullscreenDislike, @NonNull MaterialCheckBox fullscreenLike,
      @NonNull ConstraintLayout fullscreenRelated, @NonNull ShapeableImageView fullscreenSave,
      @NonNull ShapeableImageView fullscreenShare, @NonNull ImageView minimizeButton,
      @NonNull ImageButton pipMode, @NonNull ImageButton playPauseBTN,
      @NonNull LinearLayout progressBar, @NonNull LinearLayout relatedLayout,
      @NonNull ImageView relatedVideo, @NonNull ImageView relatedVideoOne,
      @NonNull ImageView relatedVideoTwo, @NonNull ImageButton skipNext,
      @NonNull ImageButton skipPrev, @NonNull MaterialButton tapToLock,
      @NonNull ImageButton toggleOptions, @NonNull LinearLayout topBar) {
    this.rootView = rootView;
    this.autoPlay = autoPlay;
    this.bottomBar = bottomBar;
    this.captionToggle = captionToggle;
    this.exoBasicControls = exoBasicControls;
    this.exoCenterControls = exoCenterControls;
    this.exoChannel = exoChannel;
    this.exoControlsBackground = exoControlsBackground;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoTime = exoTime;
    this.exoTitle = exoTitle;
    this.exoTitleLinear = exoTitleLinear;
    this.exoTopBarRight = exoTopBarRight;
    this.fullscreen = fullscreen;
    this.fullscreenControl = fullscreenControl;
    this.fullscreenDislike = fullscreenDislike;
    this.fullscreenLike = fullscreenLike;
    this.fullscreenRelated = fullscreenRelated;
    this.fullscreenSave = fullscreenSave;
    this.fullscreenShare = fullscreenShare;
    this.minimizeButton = minimizeButton;
    this.pipMode = pipMode;
    this.playPauseBTN = playPauseBTN;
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

  /**
   * Returns whatever bind received. After inflate that is the caller's own container, so the root
   * is shared with views this layout did not create.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a parent because the layout's views are attached directly to it. The two-argument
   * LayoutInflater.inflate with a non-null root adds the inflated content to that root.
   */
  @NonNull
  public static ExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // An explicit check, so a null parent fails here with the message parent, before any
    // inflation. The @NonNull mark alone does not stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The returned view is not kept. After this call the layout's views are children of parent,
    // and bind finds them by searching below parent.
    inflater.inflate(R.layout.exo_player_control_view, parent);
    // Binding against parent makes every descendant of parent searchable. This includes views it
    // held before inflation, not only the views this layout added.
    return bind(parent);
  }

  /**
   * Works on any view whose descendants carry all the required ids, so it can also wrap a tree
   * that was inflated elsewhere.
   */
  @NonNull
  public static ExoPlayerControlViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed. The code after the block turns that id into the error message.
    int id;
    // A break out of missingId skips the constructor call and falls through to the throw. The only
    // way to leave the block normally is the return at its end.
    missingId: {
      // Each step assigns id before its lookup, so the checks run in this order and the first
      // absent view is the one reported. For example, if both bottom_bar and exo_title are
      // missing, the break happens at bottom_bar, and that name appears in the error.
      id = R.id.autoPlay;
      // findChildViewById returns null when no view below rootView has this id. The result type
      // comes from the assignment target, so a view with this id but of another class throws
      // ClassCastException here instead of reaching the null check.
      SwitchCompat autoPlay = ViewBindings.findChildViewById(rootView, id);
      if (autoPlay == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.caption_toggle;
      ImageButton captionToggle = ViewBindings.findChildViewById(rootView, id);
      if (captionToggle == null) {
        break missingId;
      }

      // Like several later lookups, this result is not passed to the constructor. The layout must
      // still contain the view, because the null check breaks out and binding fails, even though
      // the binding exposes no field for it.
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

      id = R.id.exo_controls_background;
      View exoControlsBackground = ViewBindings.findChildViewById(rootView, id);
      if (exoControlsBackground == null) {
        break missingId;
      }

      // Another required view that gets no field. If it is absent, the error names exo_duration,
      // even when the stored views after it are all present.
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

      id = R.id.fullscreen_control;
      LinearLayout fullscreenControl = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenControl == null) {
        break missingId;
      }

      id = R.id.fullscreen_dislike;
      MaterialCheckBox fullscreenDislike = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenDislike == null) {
        break missingId;
      }

      id = R.id.fullscreen_like;
      MaterialCheckBox fullscreenLike = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenLike == null) {
        break missingId;
      }

      id = R.id.fullscreen_related;
      ConstraintLayout fullscreenRelated = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenRelated == null) {
        break missingId;
      }

      id = R.id.fullscreen_save;
      ShapeableImageView fullscreenSave = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenSave == null) {
        break missingId;
      }

      id = R.id.fullscreen_share;
      ShapeableImageView fullscreenShare = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenShare == null) {
        break missingId;
      }

      id = R.id.linear_title;
      LinearLayout linearTitle = ViewBindings.findChildViewById(rootView, id);
      if (linearTitle == null) {
        break missingId;
      }

      // Required in the same way, so any layout variant without liveDiff cannot be bound by this
      // class.
      id = R.id.liveDiff;
      TextView liveDiff = ViewBindings.findChildViewById(rootView, id);
      if (liveDiff == null) {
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

      id = R.id.progress_bar;
      LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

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

      id = R.id.tap_to_lock;
      MaterialButton tapToLock = ViewBindings.findChildViewById(rootView, id);
      if (tapToLock == null) {
        break missingId;
      }

      // Checked before toggle_options and top_bar. If time_separator is missing, the error names
      // it, and those two later ids are never looked up.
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

      // The three card lookups are the last checks. The binding is built only after every one of
      // them succeeds.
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

      // Arguments must follow the constructor's parameter order exactly. Many neighbours share a
      // type, such as the LinearLayout and ImageButton values, so a swap would still compile and
      // quietly bind the wrong view to a field.
      return new ExoPlayerControlViewBinding(rootView, autoPlay, bottomBar, captionToggle,
          exoBasicControls, exoCenterControls, exoChannel, exoControlsBackground, exoPosition,
          exoProgress, exoTime, exoTitle, exoTitleLinear, exoTopBarRight, fullscreen,
          fullscreenControl, fullscreenDislike, fullscreenLike, fullscreenRelated, fullscreenSave,
          fullscreenShare, minimizeButton, pipMode, playPauseBTN, progressBar, relatedLayout,
          relatedVideo, relatedVideoOne, relatedVideoTwo, skipNext, skipPrev, tapToLock,
          toggleOptions, topBar);
    }
    // Turns the numeric id into its package:type/name form for the message, for example
    // com.alderia:id/autoPlay.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an unchecked NullPointerException means bind never returns a partly filled
    // binding. A caller either gets every field set or gets this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
