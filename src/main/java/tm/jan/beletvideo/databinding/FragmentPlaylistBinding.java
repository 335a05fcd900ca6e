/*
 * Holds typed references to the views of the fragment_playlist layout, so callers reach each view
 * without repeated lookups. Both inflate overloads build the view tree and pass it to bind. bind
 * checks each required id in a fixed order and either builds the binding or throws, naming the
 * first id it could not find. The object keeps no state beyond these references, and every field
 * is set once in the constructor and never reassigned.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.alderia.R;

import tm.jan.beletvideo.ui.views.ExpandableTextView;

/**
 * Each field points into the tree under rootView, so a binding is only useful while that tree is
 * the one on screen.
 */
public final class FragmentPlaylistBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value getRoot returns. bind obtains it by casting the view it
   * was given.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final LinearLayout availVideos;

  @NonNull
  public final ImageView availVideosClose;

  @NonNull
  public final TextView availVideosCount;

  @NonNull
  public final LinearLayout infoPlaylistVideos;

  @NonNull
  public final TextView noPlaylistVideos;

  @NonNull
  public final MaterialButton optionsMenu;

  @NonNull
  public final TextView plErrorText;

  @NonNull
  public final ShapeableImageView plThumbnail;

  @NonNull
  public final MaterialButton playAll;

  @NonNull
  public final ExpandableTextView playlistDesc;

  @NonNull
  public final LinearLayout playlistError;

  @NonNull
  public final TextView playlistErrorMsg;

  @NonNull
  public final TextView playlistInfo;

  @NonNull
  public final ExpandableTextView playlistName;

  /**
   * List area whose adapter and layout manager are set elsewhere. The binding only locates it.
   */
  @NonNull
  public final RecyclerView playlistRecView;

  @NonNull
  public final SwipeRefreshLayout playlistRefresh;

  @NonNull
  public final TextView playlistVideos;

  @NonNull
  public final ProgressBar progressList;

  @NonNull
  public final LinearLayout retryPlaylist;

  @NonNull
  public final MaterialButton retryPlaylistButton;

  @NonNull
  public final MaterialButton shareMenu;

  @NonNull
  public final MaterialButton shuffle;

  /**
   * Stores the views it is given without checking them. bind is the path that first confirms each
   * one exists, so calling this directly skips that guarantee.
   */
  public FragmentPlaylistBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull LinearLayout availVideos,
      @NonNull ImageView availVideosClose, @NonNull TextView availVideosCount,
      @NonNull LinearLayout infoPlaylistVideos, @NonNull TextView noPlaylistVideos,
      @NonNull MaterialButton optionsMenu, @NonNull TextView plErrorText,
      @NonNull ShapeableImageView plThumbnail, @NonNull MaterialButton playAll,
      @NonNull ExpandableTextView playlistDesc, @NonNull LinearLayout playlistError,
      @NonNull TextView playlistErrorMsg, @NonNull TextView playlistInfo,
      @NonNull ExpandableTextView playlistName, @NonNull RecyclerView playlistRecView,
      @NonNull SwipeRefreshLayout playlistRefresh, @NonNull TextView playlistVideos,
      @NonNull ProgressBar progressList, @NonNull LinearLayout retryPlaylist,
      @NonNull MaterialButton retryPlaylistButton, @NonNull MaterialButton shareMenu,
      @NonNull MaterialButton shuffle) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.availVideos = availVideos;
    this.availVideosClose = availVideosClose;
    this.availVideosCount = availVideosCount;
    this.infoPlaylistVideos = infoPlaylistVideos;
    this.noPlaylistVideos = noPlaylistVideos;
    this.optionsMenu = optionsMenu;
    this.plErrorText = plErrorText;
    this.plThumbnail = plThumbnail;
    this.playAll = playAll;
    this.playlistDesc = playlistDesc;
    this.playlistError = playlistError;
    this.playlistErrorMsg = playlistErrorMsg;
    this.playlistInfo = playlistInfo;
    this.playlistName = playlistName;
    this.playlistRecView = playlistRecView;
    this.playlistRefresh = playlistRefresh;
    this.playlistVideos = playlistVideos;
    this.progressList = progressList;
    this.retryPlaylist = retryPlaylist;
    this.retryPlaylistButton = retryPlaylistButton;
    this.shareMenu = shareMenu;
    this.shuffle = shuffle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach. The root then gets default layout params
    // instead of ones derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach fixed to false so that parent still supplies layout params, while the
    // attach itself happens explicitly below.
    View root = inflater.inflate(R.layout.fragment_playlist, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true. With a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    // A layout missing any required id makes bind throw, so inflate never returns a partly filled
    // binding.
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistBinding bind(@NonNull View rootView) {
    // Always holds the id of the current lookup. After a break it still names the view that was
    // absent, and the error message below relies on that.
    int id;
    // A null from any lookup breaks out of this labeled block, which skips the return and reaches
    // the throw. The block returns only when every lookup succeeds.
    missingId: {
      id = R.id.appbar_layout;
      // findChildViewById searches the descendants of rootView, so views nested inside the app bar
      // or the refresh layout are still found.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.avail_videos;
      LinearLayout availVideos = ViewBindings.findChildViewById(rootView, id);
      if (availVideos == null) {
        break missingId;
      }

      id = R.id.avail_videos_close;
      ImageView availVideosClose = ViewBindings.findChildViewById(rootView, id);
      if (availVideosClose == null) {
        break missingId;
      }

      id = R.id.avail_videos_count;
      TextView availVideosCount = ViewBindings.findChildViewById(rootView, id);
      if (availVideosCount == null) {
        break missingId;
      }

      id = R.id.info_playlist_videos;
      LinearLayout infoPlaylistVideos = ViewBindings.findChildViewById(rootView, id);
      if (infoPlaylistVideos == null) {
        break missingId;
      }

      // Checked like the others even though no field keeps it, so a layout without no_Internet
      // fails binding just as one missing a kept view would.
      id = R.id.no_Internet;
      TextView noInternet = ViewBindings.findChildViewById(rootView, id);
      if (noInternet == null) {
        break missingId;
      }

      id = R.id.no_playlist_videos;
      TextView noPlaylistVideos = ViewBindings.findChildViewById(rootView, id);
      if (noPlaylistVideos == null) {
        break missingId;
      }

      id = R.id.optionsMenu;
      MaterialButton optionsMenu = ViewBindings.findChildViewById(rootView, id);
      if (optionsMenu == null) {
        break missingId;
      }

      id = R.id.pl_error_text;
      TextView plErrorText = ViewBindings.findChildViewById(rootView, id);
      if (plErrorText == null) {
        break missingId;
      }

      // Another required but unkept view. The same applies to play_buttons and playlist_error_ic
      // further down.
      id = R.id.pl_icon_options;
      LinearLayout plIconOptions = ViewBindings.findChildViewById(rootView, id);
      if (plIconOptions == null) {
        break missingId;
      }

      id = R.id.pl_thumbnail;
      ShapeableImageView plThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (plThumbnail == null) {
        break missingId;
      }

      id = R.id.play_all;
      MaterialButton playAll = ViewBindings.findChildViewById(rootView, id);
      if (playAll == null) {
        break missingId;
      }

      id = R.id.play_buttons;
      LinearLayout playButtons = ViewBindings.findChildViewById(rootView, id);
      if (playButtons == null) {
        break missingId;
      }

      id = R.id.playlist_desc;
      ExpandableTextView playlistDesc = ViewBindings.findChildViewById(rootView, id);
      if (playlistDesc == null) {
        break missingId;
      }

      id = R.id.playlist_error;
      LinearLayout playlistError = ViewBindings.findChildViewById(rootView, id);
      if (playlistError == null) {
        break missingId;
      }

      id = R.id.playlist_error_ic;
      ImageView playlistErrorIc = ViewBindings.findChildViewById(rootView, id);
      if (playlistErrorIc == null) {
        break missingId;
      }

      id = R.id.playlist_error_msg;
      TextView playlistErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (playlistErrorMsg == null) {
        break missingId;
      }

      id = R.id.playlistInfo;
      TextView playlistInfo = ViewBindings.findChildViewById(rootView, id);
      if (playlistInfo == null) {
        break missingId;
      }

      id = R.id.playlist_name;
      ExpandableTextView playlistName = ViewBindings.findChildViewById(rootView, id);
      if (playlistName == null) {
        break missingId;
      }

      id = R.id.playlist_recView;
      RecyclerView playlistRecView = ViewBindings.findChildViewById(rootView, id);
      if (playlistRecView == null) {
        break missingId;
      }

      id = R.id.playlist_refresh;
      SwipeRefreshLayout playlistRefresh = ViewBindings.findChildViewById(rootView, id);
      if (playlistRefresh == null) {
        break missingId;
      }

      id = R.id.playlist_videos;
      TextView playlistVideos = ViewBindings.findChildViewById(rootView, id);
      if (playlistVideos == null) {
        break missingId;
      }

      id = R.id.progress_list;
      ProgressBar progressList = ViewBindings.findChildViewById(rootView, id);
      if (progressList == null) {
        break missingId;
      }

      id = R.id.retry_playlist;
      LinearLayout retryPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (retryPlaylist == null) {
        break missingId;
      }

      id = R.id.retry_playlist_button;
      MaterialButton retryPlaylistButton = ViewBindings.findChildViewById(rootView, id);
      if (retryPlaylistButton == null) {
        break missingId;
      }

      id = R.id.shareMenu;
      MaterialButton shareMenu = ViewBindings.findChildViewById(rootView, id);
      if (shareMenu == null) {
        break missingId;
      }

      id = R.id.shuffle;
      MaterialButton shuffle = ViewBindings.findChildViewById(rootView, id);
      if (shuffle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a CoordinatorLayout. Any other root type
      // throws ClassCastException here, but only after all the lookups have passed.
      return new FragmentPlaylistBinding((CoordinatorLayout) rootView, appbarLayout, availVideos,
          availVideosClose, availVideosCount, infoPlaylistVideos, noPlaylistVideos, optionsMenu,
          plErrorText, plThumbnail, playAll, playlistDesc, playlistError, playlistErrorMsg,
          playlistInfo, playlistName, playlistRecView, playlistRefresh, playlistVideos,
          progressList, retryPlaylist, retryPlaylistButton, shareMenu, shuffle);
    }
    // getResourceName turns the numeric id into its full name. For example, if playlist_desc is
    // absent, id still equals R.id.playlist_desc, so the message ends with that view's resource
    // name and not with a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so a binding failure is not declared on bind and propagates to
    // whoever called inflate unless caught.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
