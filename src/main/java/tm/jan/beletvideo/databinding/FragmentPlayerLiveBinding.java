/*
 * Binds the live player screen layout to typed references for its player controls, channel and
 * title info, related list, and finished and restricted states. inflate builds
 * R.layout.fragment_player_live and passes its root to bind. bind looks up each required child by
 * id in a fixed order and wraps included layouts in their own binding classes. bind requires some
 * views that it does not expose as fields. The root is a SingleViewTouchableMotionLayout held
 * twice, as rootView and as livePlayerMotionLayout. Any id not found ends binding with a
 * NullPointerException naming it.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.google.android.material.imageview.ShapeableImageView;
import com.alderia.R;

import tm.jan.beletvideo.ui.views.NewExoPlayerView;
import tm.jan.beletvideo.ui.views.PlayerGestureControlsView;
import tm.jan.beletvideo.ui.views.SingleViewTouchableMotionLayout;
import tm.jan.beletvideo.ui.views.YouTubeTimeBar;
import tm.jan.beletvideo.ui.views.YouTubeTimeBarPreview;
import tm.jan.beletvideo.ui.views.fastSeekOverlay.PlayerFastSeekOverlay;
import tm.jan.beletvideo.ui.views.ticker.TickerView;

/**
 * Instances hold fixed references: every field is final and is set once in the constructor.
 */
public final class FragmentPlayerLiveBinding implements ViewBinding {
  @NonNull
  public final SingleViewTouchableMotionLayout rootView;

  @NonNull
  public final FrameLayout adPlayPause;

  @NonNull
  public final TextView channelText;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final PlayerFastSeekOverlay fastSeekOverlay;

  /**
   * Nested binding for the included finished card. finishedUiLand below is a second card, bound
   * with CardFinishedLandBinding.
   */
  @NonNull
  public final CardFinishedBinding finishedUi;

  @NonNull
  public final CardFinishedLandBinding finishedUiLand;

  @NonNull
  public final RelativeLayout infoMainLayout;

  @NonNull
  public final LinearLayout linLayout;

  /**
   * Same object as rootView. bind assigns the cast root here, and no separate child is looked up
   * for this field.
   */
  @NonNull
  public final SingleViewTouchableMotionLayout livePlayerMotionLayout;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final ImageView minimizeInError;

  @NonNull
  public final ImageView playImageView;

  @NonNull
  public final ImageView playPauseIcon;

  @NonNull
  public final NewExoPlayerView player;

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
  public final NestedScrollView playerScrollView;

  @NonNull
  public final MaterialButton playerSubscribe;

  @NonNull
  public final TextView playerTitle;

  @NonNull
  public final LinearLayout playerTitleLayout;

  @NonNull
  public final TickerView playerViewsInfo;

  @NonNull
  public final TextView playerViewsMore;

  @NonNull
  public final FrameLayout previewFrame;

  @NonNull
  public final RecyclerView relatedRecView;

  @NonNull
  public final TextView restrictedMessage;

  @NonNull
  public final ConstraintLayout restrictedUi;

  @NonNull
  public final ShimmerFrameLayout shimmerInfo;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final YouTubeTimeBar youtubeTimeBar;

  @NonNull
  public final YouTubeTimeBarPreview youtubeTimeBarPreview;

  /**
   * Stores every argument unchecked and in position. The constructor takes six TextView
   * parameters, four ImageView parameters, three ConstraintLayout parameters and two
   * SingleViewTouchableMotionLayout parameters, so swapping two of the same type compiles
   * silently. The order must match the call in bind exactly.
   */
  public FragmentPlayerLiveBinding(@NonNull SingleViewTouchableMotionLayout rootView,
      @NonNull FrameLayout adPlayPause, @NonNull TextView channelText,
      @NonNull ImageView closeImageView, @NonNull PlayerFastSeekOverlay fastSeekOverlay,
      @NonNull CardFinishedBinding finishedUi, @NonNull CardFinishedLandBinding finishedUiLand,
      @NonNull RelativeLayout infoMainLayout, @NonNull LinearLayout linLayout,
      @NonNull SingleViewTouchableMotionLayout livePlayerMotionLayout,
      @NonNull ConstraintLayout mainContainer, @NonNull ImageView minimizeInError,
      @NonNull ImageView playImageView, @NonNull ImageView playPauseIcon,
      @NonNull NewExoPlayerView player, @NonNull ConstraintLayout playerChannel,
      @NonNull ShapeableImageView playerChannelImage, @NonNull TextView playerChannelName,
      @NonNull TickerView playerChannelSubCount,
      @NonNull PlayerGestureControlsView playerGestureControlsView,
      @NonNull NestedScrollView playerScrollView, @NonNull MaterialButton playerSubscribe,
      @NonNull TextView playerTitle, @NonNull LinearLayout playerTitleLayout,
      @NonNull TickerView playerViewsInfo, @NonNull TextView playerViewsMore,
      @NonNull FrameLayout previewFrame, @NonNull RecyclerView relatedRecView,
      @NonNull TextView restrictedMessage, @NonNull ConstraintLayout restrictedUi,
      @NonNull ShimmerFrameLayout shimmerInfo, @NonNull TextView titleText,
      @NonNull YouTubeTimeBar youtubeTimeBar, @NonNull YouTubeTimeBarPreview youtubeTimeBarPreview) {
    this.rootView = rootView;
    this.adPlayPause = adPlayPause;
    this.channelText = channelText;
    this.closeImageView = closeImageView;
    this.fastSeekOverlay = fastSeekOverlay;
    this.finishedUi = finishedUi;
    this.finishedUiLand = finishedUiLand;
    this.infoMainLayout = infoMainLayout;
    this.linLayout = linLayout;
    this.livePlayerMotionLayout = livePlayerMotionLayout;
    this.mainContainer = mainContainer;
    this.minimizeInError = minimizeInError;
    this.playImageView = playImageView;
    this.playPauseIcon = playPauseIcon;
    this.player = player;
    this.playerChannel = playerChannel;
    this.playerChannelImage = playerChannelImage;
    this.playerChannelName = playerChannelName;
    this.playerChannelSubCount = playerChannelSubCount;
    this.playerGestureControlsView = playerGestureControlsView;
    this.playerScrollView = playerScrollView;
    this.playerSubscribe = playerSubscribe;
    this.playerTitle = playerTitle;
    this.playerTitleLayout = playerTitleLayout;
    this.playerViewsInfo = playerViewsInfo;
    this.playerViewsMore = playerViewsMore;
    this.previewFrame = previewFrame;
    this.relatedRecView = relatedRecView;
    this.restrictedMessage = restrictedMessage;
    this.restrictedUi = restrictedUi;
    this.shimmerInfo = shimmerInfo;
    this.titleText = titleText;
    this.youtubeTimeBar = youtubeTimeBar;
    this.youtubeTimeBarPreview = youtubeTimeBarPreview;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the motion layout root typed as View; it is the same object as
    // livePlayerMotionLayout.
    return rootView;
  }

  @NonNull
  public static FragmentPlayerLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root itself, which bind needs, while parent still
    // supplies layout params. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_player_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Failures from bind surface here too, after inflation has already happened.
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerLiveBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each search, so after any break it names the view that was not found.
    missingId: {
      id = R.id.ad_play_pause;
      FrameLayout adPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (adPlayPause == null) {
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

      id = R.id.fast_seek_overlay;
      PlayerFastSeekOverlay fastSeekOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fastSeekOverlay == null) {
        break missingId;
      }

      // The included filter_related layout must be present and is passed through
      // RelatedScrollingBinding.bind, but no field of this class exposes it.
      id = R.id.filter_related;
      View filterRelated = ViewBindings.findChildViewById(rootView, id);
      if (filterRelated == null) {
        break missingId;
      }
      RelatedScrollingBinding binding_filterRelated = RelatedScrollingBinding.bind(filterRelated);

      // Each included layout is checked for presence first and then wrapped; the wrapper, not the
      // raw view, goes to the constructor.
      id = R.id.finished_ui;
      View finishedUi = ViewBindings.findChildViewById(rootView, id);
      if (finishedUi == null) {
        break missingId;
      }
      CardFinishedBinding binding_finishedUi = CardFinishedBinding.bind(finishedUi);

      id = R.id.finished_ui_land;
      View finishedUiLand = ViewBindings.findChildViewById(rootView, id);
      if (finishedUiLand == null) {
        break missingId;
      }
      CardFinishedLandBinding binding_finishedUiLand = CardFinishedLandBinding.bind(finishedUiLand);

      id = R.id.info_main_layout;
      RelativeLayout infoMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoMainLayout == null) {
        break missingId;
      }

      id = R.id.linLayout;
      LinearLayout linLayout = ViewBindings.findChildViewById(rootView, id);
      if (linLayout == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast directly. A root of another type throws
      // ClassCastException before main_container and any later ids are checked, so that error can
      // hide a missing view.
      SingleViewTouchableMotionLayout livePlayerMotionLayout = (SingleViewTouchableMotionLayout) rootView;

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
      NewExoPlayerView player = ViewBindings.findChildViewById(rootView, id);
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

      // player_channel_title is checked only for presence. A layout without it fails here even
      // though no field holds it.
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
      TickerView playerViewsInfo = ViewBindings.findChildViewById(rootView, id);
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

      // This is a presence-only check, like player_channel_title; shimmerInfo above is the only
      // shimmer view exposed.
      id = R.id.shimmer_related;
      ShimmerFrameLayout shimmerRelated = ViewBindings.findChildViewById(rootView, id);
      if (shimmerRelated == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This is also presence-only; titleText above is the TextView that is kept, while this id
      // must name a LinearLayout.
      id = R.id.title_textView;
      LinearLayout titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Lookups run in the order written, so when several ids are missing, the earliest one listed
      // is reported. youtubeTimeBarPreview, checked last, is reported only if every other view
      // exists.
      id = R.id.youtube_timeBar;
      YouTubeTimeBar youtubeTimeBar = ViewBindings.findChildViewById(rootView, id);
      if (youtubeTimeBar == null) {
        break missingId;
      }

      id = R.id.youtubeTimeBarPreview;
      YouTubeTimeBarPreview youtubeTimeBarPreview = ViewBindings.findChildViewById(rootView, id);
      if (youtubeTimeBarPreview == null) {
        break missingId;
      }

      // Reached only after every check has passed. rootView is cast again here, and
      // livePlayerMotionLayout carries the same object from the earlier cast.
      return new FragmentPlayerLiveBinding((SingleViewTouchableMotionLayout) rootView, adPlayPause,
          channelText, closeImageView, fastSeekOverlay, binding_finishedUi, binding_finishedUiLand,
          infoMainLayout, linLayout, livePlayerMotionLayout, mainContainer, minimizeInError,
          playImageView, playPauseIcon, player, playerChannel, playerChannelImage, playerChannelName,
          playerChannelSubCount, playerGestureControlsView, playerScrollView, playerSubscribe,
          playerTitle, playerTitleLayout, playerViewsInfo, playerViewsMore, previewFrame,
          relatedRecView, restrictedMessage, restrictedUi, shimmerInfo, titleText, youtubeTimeBar,
          youtubeTimeBarPreview);
    }
    // For example, a layout that lacks minimize_in_error passes the checks from ad_play_pause
    // through main_container. The break then comes right after id was set to
    // R.id.minimize_in_error, so that is the name resolved here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
