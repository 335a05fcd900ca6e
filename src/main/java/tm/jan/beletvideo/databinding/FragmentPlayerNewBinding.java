/*
 * Wraps the player fragment's view tree in one object whose public final fields give typed access
 * to each required child view. The inflate methods turn R.layout.fragment_player_new into views
 * and then call bind, which looks up every required id beneath the root. bind also wraps the two
 * included finished cards in their own binding objects, then passes everything to the constructor.
 * The first id that bind cannot find aborts it with a NullPointerException that names that
 * resource. Callers then use getRoot to get the top view, which must be a
 * SingleViewTouchableMotionLayout.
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
 * Every warning is silenced for the whole class, so lint and the compiler stay quiet about the
 * casts and unchecked lookups below as well.
 */
@SuppressWarnings("ALL")
public final class FragmentPlayerNewBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; bind passes this same object again as
   * newPlayerMotionLayout.
   */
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
   * Holds a nested binding rather than a view; bind builds it from the view found under
   * R.id.finished_ui, so its children are reached through this object.
   */
  @NonNull
  public final CardFinishedBinding finishedUi;

  /**
   * Same arrangement as finishedUi, built from the view under R.id.finished_ui_land.
   */
  @NonNull
  public final CardFinishedLandBinding finishedUiLand;

  @NonNull
  public final RelativeLayout infoMainLayout;

  @NonNull
  public final LinearLayout linLayout;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final ImageView minimizeInError;

  /**
   * Same reference as rootView, since bind casts the root once more instead of looking up a child
   * id, so changes to one are changes to the other.
   */
  @NonNull
  public final SingleViewTouchableMotionLayout newPlayerMotionLayout;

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
  public final ShimmerFrameLayout shimmerRelated;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final YouTubeTimeBar youtubeTimeBar;

  @NonNull
  public final YouTubeTimeBarPreview youtubeTimeBarPreview;

  /**
   * Stores each argument as given, with no checks of its own; only bind proves that each view
   * exists, so a direct caller must supply views from this same layout.
   */
  public FragmentPlayerNewBinding(@NonNull SingleViewTouchableMotionLayout rootView,
      @NonNull FrameLayout adPlayPause, @NonNull TextView channelText,
      @NonNull ImageView closeImageView, @NonNull PlayerFastSeekOverlay fastSeekOverlay,
      @NonNull CardFinishedBinding finishedUi, @NonNull CardFinishedLandBinding finishedUiLand,
      @NonNull RelativeLayout infoMainLayout, @NonNull LinearLayout linLayout,
      @NonNull ConstraintLayout mainContainer, @NonNull ImageView minimizeInError,
      @NonNull SingleViewTouchableMotionLayout newPlayerMotionLayout,
      @NonNull ImageView playImageView, @NonNull ImageView playPauseIcon,
      @NonNull NewExoPlayerView player, @NonNull ConstraintLayout playerChannel,
      @NonNull ShapeableImageView playerChannelImage, @NonNull TextView playerChannelName,
      @NonNull TickerView playerChannelSubCount,
      @NonNull PlayerGestureControlsView playerGestureControlsView,
      @NonNull MaterialButton playerSubscribe, @NonNull TextView playerTitle,
      @NonNull LinearLayout playerTitleLayout, @NonNull TickerView playerViewsInfo,
      @NonNull TextView playerViewsMore, @NonNull FrameLayout previewFrame,
      @NonNull RecyclerView relatedRecView, @NonNull TextView restrictedMessage,
      @NonNull ConstraintLayout restrictedUi, @NonNull ShimmerFrameLayout shimmerInfo,
      @NonNull ShimmerFrameLayout shimmerRelated, @NonNull TextView titleText,
      @NonNull YouTubeTimeBar youtubeTimeBar,
      @NonNull YouTubeTimeBarPreview youtubeTimeBarPreview) {
    this.rootView = rootView;
    this.adPlayPause = adPlayPause;
    this.channelText = channelText;
    this.closeImageView = closeImageView;
    this.fastSeekOverlay = fastSeekOverlay;
    this.finishedUi = finishedUi;
    this.finishedUiLand = finishedUiLand;
    this.infoMainLayout = infoMainLayout;
    this.linLayout = linLayout;
    this.mainContainer = mainContainer;
    this.minimizeInError = minimizeInError;
    this.newPlayerMotionLayout = newPlayerMotionLayout;
    this.playImageView = playImageView;
    this.playPauseIcon = playPauseIcon;
    this.player = player;
    this.playerChannel = playerChannel;
    this.playerChannelImage = playerChannelImage;
    this.playerChannelName = playerChannelName;
    this.playerChannelSubCount = playerChannelSubCount;
    this.playerGestureControlsView = playerGestureControlsView;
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
    this.shimmerRelated = shimmerRelated;
    this.titleText = titleText;
    this.youtubeTimeBar = youtubeTimeBar;
    this.youtubeTimeBarPreview = youtubeTimeBarPreview;
  }

  /**
   * Returns the root stored by the constructor, which is the view a fragment hands back from its
   * view-creation step or adds to a container.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the layout_ attributes on the XML root have no parent from which to
   * build LayoutParams, and nothing is attached.
   */
  @NonNull
  public static FragmentPlayerNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attachToRoot argument is always false, so the inflater returns the layout root rather
    // than the parent. When a parent is given, it still supplies the LayoutParams, and the attach
    // is done by hand below.
    View root = inflater.inflate(R.layout.fragment_player_new, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException; when it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after the add means the root is already in its parent when bind runs; either way
    // bind only searches below the root.
    return bind(root);
  }

  /**
   * Each required id is searched for among the descendants of rootView by
   * ViewBindings.findChildViewById, in the order written here. The first lookup that returns null
   * leaves the labeled block with id still holding that id, so the order only decides which view
   * the error reports. For example, if both restricted_ui and shimmer_info are absent, the message
   * names restricted_ui.
   */
  @NonNull
  public static FragmentPlayerNewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the error path after it can read the last id that
    // was tried.
    int id;
    // A break from this block skips the return and falls through to the error path; the only
    // normal exit is the return once all lookups succeed.
    missingId: {
      id = R.id.ad_play_pause;
      // The result type is inferred from the declared variable, so a view of the wrong class under
      // this id fails with a ClassCastException rather than the missing-view message.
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

      id = R.id.finished_ui;
      // Looked up as a plain View because the stored value is the nested binding built from it on
      // the next line.
      View finishedUi = ViewBindings.findChildViewById(rootView, id);
      if (finishedUi == null) {
        break missingId;
      }
      // Runs before the remaining ids are checked, so any failure inside the nested bind surfaces
      // ahead of later missing views here.
      CardFinishedBinding finishedUiBinding = CardFinishedBinding.bind(finishedUi);

      id = R.id.finished_ui_land;
      View finishedUiLand = ViewBindings.findChildViewById(rootView, id);
      if (finishedUiLand == null) {
        break missingId;
      }
      CardFinishedLandBinding finishedUiLandBinding = CardFinishedLandBinding.bind(finishedUiLand);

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

      // Uses the root itself instead of an id lookup, so a root that is not a
      // SingleViewTouchableMotionLayout throws a ClassCastException at this point, before any
      // later ids are checked.
      SingleViewTouchableMotionLayout newPlayerMotionLayout = (SingleViewTouchableMotionLayout) rootView;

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

      id = R.id.player_channel_title;
      // Like player_scrollView and title_textView further down, this view must exist for bind to
      // succeed, but it is not among the constructor's arguments, so only its presence is
      // enforced.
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

      id = R.id.youtubeTimeBarPreview;
      YouTubeTimeBarPreview youtubeTimeBarPreview = ViewBindings.findChildViewById(rootView, id);
      if (youtubeTimeBarPreview == null) {
        break missingId;
      }

      // The root is cast once more for the rootView argument, and the same object also fills
      // newPlayerMotionLayout. Argument order must match the constructor's parameter list exactly,
      // because several neighbouring parameters share a type and would swap silently if reordered.
      return new FragmentPlayerNewBinding((SingleViewTouchableMotionLayout) rootView, adPlayPause,
          channelText, closeImageView, fastSeekOverlay, finishedUiBinding, finishedUiLandBinding,
          infoMainLayout, linLayout, mainContainer, minimizeInError, newPlayerMotionLayout,
          playImageView, playPauseIcon, player, playerChannel, playerChannelImage, playerChannelName,
          playerChannelSubCount, playerGestureControlsView, playerSubscribe, playerTitle,
          playerTitleLayout, playerViewsInfo, playerViewsMore, previewFrame, relatedRecView,
          restrictedMessage, restrictedUi, shimmerInfo, shimmerRelated, titleText, youtubeTimeBar,
          youtubeTimeBarPreview);
    }
    // Reached only through a break, and id then holds the resource that was not found;
    // getResourceName turns that number into its full package:type/entry name, for example one
    // ending in id/player.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing layout child is reported as a NullPointerException carrying the readable resource
    // name, so a layout edit that drops or renames a required id fails on the first bind rather
    // than later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
