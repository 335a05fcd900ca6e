/*
 * Wraps the inflated player screen layout in one object that holds a typed, final reference to
 * each of its named views, so callers skip repeated lookups and casts. Callers reach it through
 * inflate, which builds the view tree and hands it to bind, or they call bind directly on a tree
 * that is already inflated. bind looks up each required view by ID beneath the root and wraps
 * three included sub-layouts in their own binding objects. It then passes everything to the
 * constructor in one call. If any lookup returns null, bind stops at once and throws with the
 * resource name of the first missing ID, so a half-built binding never reaches the caller.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.alderia.R;

import tm.jan.beletvideo.ui.views.AdTimeBar;
import tm.jan.beletvideo.ui.views.AutoplayCountdownView;
import tm.jan.beletvideo.ui.views.ClickableParentView;
import tm.jan.beletvideo.ui.views.CustomExoPlayerView;
import tm.jan.beletvideo.ui.views.PlayerGestureControlsView;
import tm.jan.beletvideo.ui.views.SingleViewTouchableMotionLayout;
import tm.jan.beletvideo.ui.views.YouTubeTimeBar;
import tm.jan.beletvideo.ui.views.YouTubeTimeBarPreview;
import tm.jan.beletvideo.ui.views.fastSeekOverlay.PlayerFastSeekOverlay;
import tm.jan.beletvideo.ui.views.ticker.TickerView;

/**
 * Implements ViewBinding so that getRoot exposes the top view. Every field is public and final and
 * is set once by the constructor, so a binding cannot be pointed at other views after it is built.
 */
public final class FragmentPlayerBinding implements ViewBinding {
  /**
   * Typed as the motion layout because bind casts the inflated root to that class; getRoot returns
   * this same object.
   */
  @NonNull
  public final SingleViewTouchableMotionLayout rootView;

  /**
   * Binding for an included sub-layout rather than a plain view; its inner views are reached
   * through this object's own fields, which its own bind filled in.
   */
  @NonNull
  public final AdPlayerControlViewBinding adController;

  @NonNull
  public final TextView adCounter;

  @NonNull
  public final FrameLayout adPlayPause;

  @NonNull
  public final AdTimeBar adTimeBar;

  @NonNull
  public final AutoplayCountdownView autoplayCountdown;

  @NonNull
  public final TextView channelText;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final ClickableParentView customAdUi;

  @NonNull
  public final CircularProgressIndicator downloadIndicator;

  /**
   * Another included sub-layout held as its binding; the container view itself is reached through
   * that binding's root.
   */
  @NonNull
  public final QueueSheetBinding fabQueue;

  @NonNull
  public final PlayerFastSeekOverlay fastSeekOverlay;

  @NonNull
  public final MaterialCardView feedbackContainer;

  /**
   * Included sub-layout held as its binding, like adController and fabQueue.
   */
  @NonNull
  public final RelatedScrollingBinding filterRelated;

  @NonNull
  public final RelativeLayout infoMainLayout;

  @NonNull
  public final MaterialButton learnMoreButton;

  @NonNull
  public final TickerView likeCount;

  @NonNull
  public final MaterialDivider likeDivider;

  @NonNull
  public final LinearLayout linLayout;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final ImageView minimizeInError;

  @NonNull
  public final ShapeableImageView nextThumb;

  @NonNull
  public final ImageView playImageView;

  @NonNull
  public final ImageView playPauseIcon;

  @NonNull
  public final CustomExoPlayerView player;

  @NonNull
  public final ConstraintLayout playerChannel;

  @NonNull
  public final ShapeableImageView playerChannelImage;

  @NonNull
  public final TextView playerChannelName;

  @NonNull
  public final TickerView playerChannelSubCount;

  @NonNull
  public final PlayerGestureControlsView playerGestureControlsView;

  @NonNull
  public final LinearLayout playerInfoLayout;

  /**
   * Same instance as rootView: bind gets it by casting the root, not by an ID lookup, so both
   * fields always point to one view.
   */
  @NonNull
  public final SingleViewTouchableMotionLayout playerMotionLayout;

  @NonNull
  public final NestedScrollView playerScrollView;

  @NonNull
  public final MaterialButton playerSubscribe;

  @NonNull
  public final TextView playerTitle;

  @NonNull
  public final LinearLayout playerTitleLayout;

  @NonNull
  public final TextView playerViewsInfo;

  @NonNull
  public final TextView playerViewsMore;

  @NonNull
  public final FrameLayout previewFrame;

  @NonNull
  public final ImageView progressDrawable;

  @NonNull
  public final MaterialCheckBox relPlayerDislikeButton;

  @NonNull
  public final LinearLayout relPlayerDownload;

  @NonNull
  public final LinearLayout relPlayerLike;

  @NonNull
  public final MaterialCheckBox relPlayerLikeButton;

  @NonNull
  public final ImageButton relPlayerReport;

  @NonNull
  public final ImageButton relPlayerSave;

  @NonNull
  public final ImageButton relPlayerShare;

  @NonNull
  public final RecyclerView relatedRecView;

  @NonNull
  public final TextView restrictedMessage;

  @NonNull
  public final ConstraintLayout restrictedUi;

  @NonNull
  public final ShimmerFrameLayout shimmerInfo;

  @NonNull
  public final ShimmerFrameLayout shimmerRelated;

  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final FrameLayout skipLayout;

  @NonNull
  public final MaterialCardView timeContainer;

  @NonNull
  public final TextView timeLeft;

  @NonNull
  public final LinearLayout timeLeftContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final YouTubeTimeBar youtubeTimeBar;

  @NonNull
  public final YouTubeTimeBarPreview youtubeTimeBarPreview;

  public FragmentPlayerBinding(@NonNull SingleViewTouchableMotionLayout rootView,
      @NonNull AdPlayerControlViewBinding adController, @NonNull TextView adCounter,
      @NonNull FrameLayout adPlayPause, @NonNull AdTimeBar adTimeBar,
      @NonNull AutoplayCountdownView autoplayCountdown, @NonNull TextView channelText,
      @NonNull ImageView closeImageView, @NonNull ClickableParentView customAdUi,
      @NonNull CircularProgressIndicator downloadIndicator, @NonNull QueueSheetBinding fabQueue,
      @NonNull PlayerFastSeekOverlay fastSeekOverlay, @NonNull MaterialCardView feedbackContainer,
      @NonNull RelatedScrollingBinding filterRelated, @NonNull RelativeLayout infoMainLayout,
      @NonNull MaterialButton learnMoreButton, @NonNull TickerView likeCount,
      @NonNull MaterialDivider likeDivider, @NonNull LinearLayout linLayout,
      @NonNull ConstraintLayout mainContainer, @NonNull ImageView minimizeInError,
      @NonNull ShapeableImageView nextThumb, @NonNull ImageView playImageView,
      @NonNull ImageView playPauseIcon, @NonNull CustomExoPlayerView player,
      @NonNull ConstraintLayout playerChannel, @NonNull ShapeableImageView playerChannelImage,
      @NonNull TextView playerChannelName, @NonNull TickerView playerChannelSubCount,
      @NonNull PlayerGestureControlsView playerGestureControlsView,
      @NonNull LinearLayout playerInfoLayout,
      @NonNull SingleViewTouchableMotionLayout playerMotionLayout,
      @NonNull NestedScrollView playerScrollView,
      @NonNull MaterialButton playerSubscribe, @NonNull TextView playerTitle,
      @NonNull LinearLayout playerTitleLayout, @NonNull TextView playerViewsInfo,
      @NonNull TextView playerViewsMore, @NonNull FrameLayout previewFrame,
      @NonNull ImageView progressDrawable, @NonNull MaterialCheckBox relPlayerDislikeButton,
      @NonNull LinearLayout relPlayerDownload, @NonNull LinearLayout relPlayerLike,
      @NonNull MaterialCheckBox relPlayerLikeButton, @NonNull ImageButton relPlayerReport,
      @NonNull ImageButton relPlayerSave, @NonNull ImageButton relPlayerShare,
      @NonNull RecyclerView relatedRecView, @NonNull TextView restrictedMessage,
      @NonNull ConstraintLayout restrictedUi, @NonNull ShimmerFrameLayout shimmerInfo,
      @NonNull ShimmerFrameLayout shimmerRelated, @NonNull MaterialButton skipButton,
      @NonNull FrameLayout skipLayout, @NonNull MaterialCardView timeContainer,
      @NonNull TextView timeLeft, @NonNull LinearLayout timeLeftContainer,
      @NonNull TextView titleText, @NonNull YouTubeTimeBar youtubeTimeBar,
      @NonNull YouTubeTimeBarPreview youtubeTimeBarPreview) {
    this.rootView = rootView;
    this.adController = adController;
    this.adCounter = adCounter;
    this.adPlayPause = adPlayPause;
    this.adTimeBar = adTimeBar;
    this.autoplayCountdown = autoplayCountdown;
    this.channelText = channelText;
    this.closeImageView = closeImageView;
    this.customAdUi = customAdUi;
    this.downloadIndicator = downloadIndicator;
    this.fabQueue = fabQueue;
    this.fastSeekOverlay = fastSeekOverlay;
    this.feedbackContainer = feedbackContainer;
    this.filterRelated = filterRelated;
    this.infoMainLayout = infoMainLayout;
    this.learnMoreButton = learnMoreButton;
    this.likeCount = likeCount;
    this.likeDivider = likeDivider;
    this.linLayout = linLayout;
    this.mainContainer = mainContainer;
    this.minimizeInError = minimizeInError;
    this.nextThumb = nextThumb;
    this.playImageView = playImageView;
    this.playPauseIcon = playPauseIcon;
    this.player = player;
    this.playerChannel = playerChannel;
    this.playerChannelImage = playerChannelImage;
    this.playerChannelName = playerChannelName;
    this.playerChannelSubCount = playerChannelSubCount;
    this.playerGestureControlsView = playerGestureControlsView;
    this.playerInfoLayout = playerInfoLayout;
    this.playerMotionLayout = playerMotionLayout;
    this.playerScrollView = playerScrollView;
    this.playerSubscribe = playerSubscribe;
    this.playerTitle = playerTitle;
    this.playerTitleLayout = playerTitleLayout;
    this.playerViewsInfo = playerViewsInfo;
    this.playerViewsMore = playerViewsMore;
    this.previewFrame = previewFrame;
    this.progressDrawable = progressDrawable;
    this.relPlayerDislikeButton = relPlayerDislikeButton;
    this.relPlayerDownload = relPlayerDownload;
    this.relPlayerLike = relPlayerLike;
    this.relPlayerLikeButton = relPlayerLikeButton;
    this.relPlayerReport = relPlayerReport;
    this.relPlayerSave = relPlayerSave;
    this.relPlayerShare = relPlayerShare;
    this.relatedRecView = relatedRecView;
    this.restrictedMessage = restrictedMessage;
    this.restrictedUi = restrictedUi;
    this.shimmerInfo = shimmerInfo;
    this.shimmerRelated = shimmerRelated;
    this.skipButton = skipButton;
    this.skipLayout = skipLayout;
    this.timeContainer = timeContainer;
    this.timeLeft = timeLeft;
    this.timeLeftContainer = timeLeftContainer;
    this.titleText = titleText;
    this.youtubeTimeBar = youtubeTimeBar;
    this.youtubeTimeBarPreview = youtubeTimeBarPreview;
  }

  /**
   * Returns the motion layout root, which a fragment hands back as its content view; it is the
   * same instance as playerMotionLayout.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * until someone adds it to one.
   */
  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because it is used for
   * addView after inflation.
   */
  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. LayoutInflater.inflate with true returns the
    // parent instead of the layout's own root, and bind needs that root. Passing parent still lets
    // the root build layout params suited to that container.
    View root = inflater.inflate(R.layout.fragment_player, parent, false);
    // Attaching by hand after inflation gives the same tree as inflating with attach true, while
    // root keeps pointing at the layout's top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind may throw if the layout lacks a required ID. When attachToParent was true, the root is
    // already inside parent by then.
    return bind(root);
  }

  /**
   * Accepts any tree inflated from the player layout. The root must be a
   * SingleViewTouchableMotionLayout, or the casts below throw ClassCastException before any
   * binding is returned.
   */
  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. It is set before each lookup so that, after a
    // failure, it still names the view that was not found.
    int id;
    // Labeled block used as an early exit. Any break skips the remaining lookups and the
    // constructor call and lands at the error path after the block; a full pass returns from
    // inside the block and never reaches that path.
    missingId: {
      id = R.id.ad_controller;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view carries the ID.
      View adController = ViewBindings.findChildViewById(rootView, id);
      if (adController == null) {
        break missingId;
      }
      // The included layout's own bind runs right away, so a view missing inside it throws from
      // that bind, naming that layout's ID, instead of reaching the error path here.
      AdPlayerControlViewBinding binding_adController = AdPlayerControlViewBinding.bind(adController);

      // Example: if ad_controller is found but adCounter is not, id now holds R.id.adCounter and
      // the break fires. The message below then names adCounter, and none of the later IDs are
      // ever tried.
      id = R.id.adCounter;
      TextView adCounter = ViewBindings.findChildViewById(rootView, id);
      if (adCounter == null) {
        break missingId;
      }

      id = R.id.ad_play_pause;
      FrameLayout adPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (adPlayPause == null) {
        break missingId;
      }

      id = R.id.ad_timeBar;
      AdTimeBar adTimeBar = ViewBindings.findChildViewById(rootView, id);
      if (adTimeBar == null) {
        break missingId;
      }

      id = R.id.autoplay_countdown;
      AutoplayCountdownView autoplayCountdown = ViewBindings.findChildViewById(rootView, id);
      if (autoplayCountdown == null) {
        break missingId;
      }

      id = R.id.channel_text;
      TextView channelText = ViewBindings.findChildViewById(rootView, id);
      if (channelText == null) {
        break missingId;
      }

      id = R.id.close_imageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.custom_ad_ui;
      ClickableParentView customAdUi = ViewBindings.findChildViewById(rootView, id);
      if (customAdUi == null) {
        break missingId;
      }

      id = R.id.download_indicator;
      CircularProgressIndicator downloadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (downloadIndicator == null) {
        break missingId;
      }

      id = R.id.fab_queue;
      // Held only as a plain View because the binding built from it on the next step is what gets
      // stored.
      View fabQueue = ViewBindings.findChildViewById(rootView, id);
      if (fabQueue == null) {
        break missingId;
      }
      // As with adController, a view missing inside the queue sheet makes QueueSheetBinding.bind
      // throw here, before the remaining lookups run.
      QueueSheetBinding binding_fabQueue = QueueSheetBinding.bind(fabQueue);

      id = R.id.fast_seek_overlay;
      PlayerFastSeekOverlay fastSeekOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fastSeekOverlay == null) {
        break missingId;
      }

      id = R.id.feedback_container;
      MaterialCardView feedbackContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContainer == null) {
        break missingId;
      }

      id = R.id.filter_related;
      View filterRelated = ViewBindings.findChildViewById(rootView, id);
      if (filterRelated == null) {
        break missingId;
      }
      // Third and last included layout; after this, every nested binding has validated its own
      // views.
      RelatedScrollingBinding binding_filterRelated = RelatedScrollingBinding.bind(filterRelated);

      id = R.id.info_main_layout;
      RelativeLayout infoMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoMainLayout == null) {
        break missingId;
      }

      id = R.id.learnMoreButton;
      MaterialButton learnMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreButton == null) {
        break missingId;
      }

      id = R.id.like_count;
      TickerView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.like_divider;
      MaterialDivider likeDivider = ViewBindings.findChildViewById(rootView, id);
      if (likeDivider == null) {
        break missingId;
      }

      id = R.id.linLayout;
      LinearLayout linLayout = ViewBindings.findChildViewById(rootView, id);
      if (linLayout == null) {
        break missingId;
      }

      id = R.id.main_container;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.minimize_in_error;
      ImageView minimizeInError = ViewBindings.findChildViewById(rootView, id);
      if (minimizeInError == null) {
        break missingId;
      }

      id = R.id.next_thumb;
      ShapeableImageView nextThumb = ViewBindings.findChildViewById(rootView, id);
      if (nextThumb == null) {
        break missingId;
      }

      id = R.id.play_imageView;
      ImageView playImageView = ViewBindings.findChildViewById(rootView, id);
      if (playImageView == null) {
        break missingId;
      }

      id = R.id.play_pause_icon;
      ImageView playPauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (playPauseIcon == null) {
        break missingId;
      }

      id = R.id.player;
      // The result is cast to the local's declared type, so a view of another class under this ID
      // fails with ClassCastException at this assignment rather than returning null.
      CustomExoPlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.player_channel;
      ConstraintLayout playerChannel = ViewBindings.findChildViewById(rootView, id);
      if (playerChannel == null) {
        break missingId;
      }

      id = R.id.player_channelImage;
      ShapeableImageView playerChannelImage = ViewBindings.findChildViewById(rootView, id);
      if (playerChannelImage == null) {
        break missingId;
      }

      id = R.id.player_channelName;
      TextView playerChannelName = ViewBindings.findChildViewById(rootView, id);
      if (playerChannelName == null) {
        break missingId;
      }

      id = R.id.player_channelSubCount;
      TickerView playerChannelSubCount = ViewBindings.findChildViewById(rootView, id);
      if (playerChannelSubCount == null) {
        break missingId;
      }

      id = R.id.player_channel_title;
      ConstraintLayout playerChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (playerChannelTitle == null) {
        break missingId;
      }

      id = R.id.playerGestureControlsView;
      PlayerGestureControlsView playerGestureControlsView = ViewBindings.findChildViewById(rootView, id);
      if (playerGestureControlsView == null) {
        break missingId;
      }

      id = R.id.player_info_layout;
      LinearLayout playerInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerInfoLayout == null) {
        break missingId;
      }

      // No lookup here: the motion layout is the root itself, which findChildViewById would never
      // return because it searches only below the root.
      SingleViewTouchableMotionLayout playerMotionLayout = (SingleViewTouchableMotionLayout) rootView;

      id = R.id.player_scrollView;
      NestedScrollView playerScrollView = ViewBindings.findChildViewById(rootView, id);
      if (playerScrollView == null) {
        break missingId;
      }

      id = R.id.player_subscribe;
      MaterialButton playerSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (playerSubscribe == null) {
        break missingId;
      }

      id = R.id.player_title;
      TextView playerTitle = ViewBindings.findChildViewById(rootView, id);
      if (playerTitle == null) {
        break missingId;
      }

      id = R.id.player_title_layout;
      LinearLayout playerTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerTitleLayout == null) {
        break missingId;
      }

      id = R.id.player_views_info;
      TextView playerViewsInfo = ViewBindings.findChildViewById(rootView, id);
      if (playerViewsInfo == null) {
        break missingId;
      }

      id = R.id.player_views_more;
      TextView playerViewsMore = ViewBindings.findChildViewById(rootView, id);
      if (playerViewsMore == null) {
        break missingId;
      }

      id = R.id.preview_frame;
      FrameLayout previewFrame = ViewBindings.findChildViewById(rootView, id);
      if (previewFrame == null) {
        break missingId;
      }

      id = R.id.progress_drawable;
      ImageView progressDrawable = ViewBindings.findChildViewById(rootView, id);
      if (progressDrawable == null) {
        break missingId;
      }

      id = R.id.relPlayer_dislike_button;
      MaterialCheckBox relPlayerDislikeButton = ViewBindings.findChildViewById(rootView, id);
      if (relPlayerDislikeButton == null) {
        break missingId;
      }

      id = R.id.relPlayer_download;
      LinearLayout relPlayerDownload = ViewBindings.findChildViewById(rootView, id);
      if (relPlayerDownload == null) {
        break missingId;
      }

      id = R.id.relPlayer_like;
      LinearLayout relPlayerLike = ViewBindings.findChildViewById(rootView, id);
      if (relPlayerLike == null) {
        break missingId;
      }

      id = R.id.relPlayer_like_button;
      MaterialCheckBox relPlayerLikeButton = ViewBindings.findChildViewById(rootView, id);
      if (relPlayerLikeButton == null) {
        break missingId;
      }

      id = R.id.relPlayer_report;
      ImageButton relPlayerReport = ViewBindings.findChildViewById(rootView, id);
      if (relPlayerReport == null) {
        break missingId;
      }

      id = R.id.relPlayer_save;
      ImageButton relPlayerSave = ViewBindings.findChildViewById(rootView, id);
      if (relPlayerSave == null) {
        break missingId;
      }

      id = R.id.relPlayer_share;
      ImageButton relPlayerShare = ViewBindings.findChildViewById(rootView, id);
      if (relPlayerShare == null) {
        break missingId;
      }

      id = R.id.related_rec_view;
      RecyclerView relatedRecView = ViewBindings.findChildViewById(rootView, id);
      if (relatedRecView == null) {
        break missingId;
      }

      id = R.id.restricted_message;
      TextView restrictedMessage = ViewBindings.findChildViewById(rootView, id);
      if (restrictedMessage == null) {
        break missingId;
      }

      id = R.id.restricted_ui;
      ConstraintLayout restrictedUi = ViewBindings.findChildViewById(rootView, id);
      if (restrictedUi == null) {
        break missingId;
      }

      id = R.id.shimmer_info;
      ShimmerFrameLayout shimmerInfo = ViewBindings.findChildViewById(rootView, id);
      if (shimmerInfo == null) {
        break missingId;
      }

      id = R.id.shimmer_related;
      ShimmerFrameLayout shimmerRelated = ViewBindings.findChildViewById(rootView, id);
      if (shimmerRelated == null) {
        break missingId;
      }

      id = R.id.skipButton;
      MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.skip_layout;
      FrameLayout skipLayout = ViewBindings.findChildViewById(rootView, id);
      if (skipLayout == null) {
        break missingId;
      }

      id = R.id.time_container;
      MaterialCardView timeContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeContainer == null) {
        break missingId;
      }

      id = R.id.time_left;
      TextView timeLeft = ViewBindings.findChildViewById(rootView, id);
      if (timeLeft == null) {
        break missingId;
      }

      id = R.id.time_left_container;
      LinearLayout timeLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeLeftContainer == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title_textView;
      LinearLayout titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.youtube_timeBar;
      YouTubeTimeBar youtubeTimeBar = ViewBindings.findChildViewById(rootView, id);
      if (youtubeTimeBar == null) {
        break missingId;
      }

      // Last lookup; getting past it means every required view and all three included bindings
      // exist.
      id = R.id.youtubeTimeBarPreview;
      YouTubeTimeBarPreview youtubeTimeBarPreview = ViewBindings.findChildViewById(rootView, id);
      if (youtubeTimeBarPreview == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast again for the first parameter,
      // so the binding holds the root under both rootView and playerMotionLayout.
      return new FragmentPlayerBinding((SingleViewTouchableMotionLayout) rootView,
          binding_adController, adCounter, adPlayPause, adTimeBar, autoplayCountdown, channelText,
          closeImageView, customAdUi, downloadIndicator, binding_fabQueue, fastSeekOverlay,
          feedbackContainer, binding_filterRelated, infoMainLayout, learnMoreButton, likeCount,
          likeDivider, linLayout, mainContainer, minimizeInError, nextThumb, playImageView,
          playPauseIcon, player, playerChannel, playerChannelImage, playerChannelName,
          playerChannelSubCount, playerGestureControlsView, playerInfoLayout,
          playerMotionLayout, playerScrollView, playerSubscribe, playerTitle, playerTitleLayout,
          playerViewsInfo, playerViewsMore, previewFrame, progressDrawable, relPlayerDislikeButton,
          relPlayerDownload, relPlayerLike, relPlayerLikeButton, relPlayerReport, relPlayerSave,
          relPlayerShare, relatedRecView, restrictedMessage, restrictedUi, shimmerInfo,
          shimmerRelated, skipButton, skipLayout, timeContainer, timeLeft, timeLeftContainer,
          titleText, youtubeTimeBar, youtubeTimeBarPreview);
    }
    // Runs only after a break, so id is the first ID that failed. getResourceName gives the full
    // package:type/entry form of that ID, which makes the message point at the layout resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, with the ID in the message, makes a mismatched layout fail at bind time
    // instead of surfacing later as a null field somewhere in the player screen.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
