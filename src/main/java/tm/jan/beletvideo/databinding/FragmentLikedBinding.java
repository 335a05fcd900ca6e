/*
 * Gives typed access to the views of the fragment_liked layout so callers can use them without
 * repeated lookups. A caller gets an instance from inflate, which builds the layout, optionally
 * attaches it and hands its root to bind, or calls bind on a root that is already inflated. bind
 * looks up seventeen view IDs in a fixed order and stops at the first one that is absent. If all
 * seventeen are found, it passes the root and eleven of those views to the constructor. getRoot
 * then returns the CoordinatorLayout root, and no field changes after construction.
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
import com.alderia.R;

public final class FragmentLikedBinding implements ViewBinding {
  /**
   * Root of the layout, which bind gets by casting the view it was given, so fragment_liked must
   * have a CoordinatorLayout at its top.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final LinearLayout infoLikedVideos;

  @NonNull
  public final TextView likedErrorMsg;

  @NonNull
  public final SwipeRefreshLayout likedRefresh;

  @NonNull
  public final LinearLayout noLikedVideos;

  @NonNull
  public final MaterialButton playAll;

  @NonNull
  public final RecyclerView playlistRecView;

  @NonNull
  public final ProgressBar progressLiked;

  @NonNull
  public final LinearLayout retryLiked;

  @NonNull
  public final MaterialButton retryLikedButton;

  @NonNull
  public final MaterialButton shuffle;

  /**
   * Copies each argument into the field of the same name and checks nothing itself, so a caller
   * other than bind must supply views taken from one inflated layout.
   */
  public FragmentLikedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull LinearLayout infoLikedVideos,
      @NonNull TextView likedErrorMsg, @NonNull SwipeRefreshLayout likedRefresh,
      @NonNull LinearLayout noLikedVideos, @NonNull MaterialButton playAll,
      @NonNull RecyclerView playlistRecView, @NonNull ProgressBar progressLiked,
      @NonNull LinearLayout retryLiked, @NonNull MaterialButton retryLikedButton,
      @NonNull MaterialButton shuffle) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.infoLikedVideos = infoLikedVideos;
    this.likedErrorMsg = likedErrorMsg;
    this.likedRefresh = likedRefresh;
    this.noLikedVideos = noLikedVideos;
    this.playAll = playAll;
    this.playlistRecView = playlistRecView;
    this.progressLiked = progressLiked;
    this.retryLiked = retryLiked;
    this.retryLikedButton = retryLikedButton;
    this.shuffle = shuffle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same root that bind received, which is what a fragment hands back as its content
    // view.
    return rootView;
  }

  @NonNull
  public static FragmentLikedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLikedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while leaving the view detached, and it makes inflate return the layout's own root rather
    // than parent.
    View root = inflater.inflate(R.layout.fragment_liked, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    // Lookups run on the inflated root whether or not it was attached above.
    return bind(root);
  }

  @NonNull
  public static FragmentLikedBinding bind(@NonNull View rootView) {
    // Every listed view must exist; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labelled block and skips the constructor call, while id
    // still holds the ID just tried; this is why id is assigned before each lookup. For example,
    // if liked_refresh is absent, the first three lookups succeed, the fourth returns null, and
    // control leaves the block with id equal to R.id.liked_refresh.
    missingId: {
      id = R.id.appbar_layout;
      // findChildViewById returns null when no view with this ID is found below rootView.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.info_liked_videos;
      LinearLayout infoLikedVideos = ViewBindings.findChildViewById(rootView, id);
      if (infoLikedVideos == null) {
        break missingId;
      }

      id = R.id.liked_error_msg;
      TextView likedErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (likedErrorMsg == null) {
        break missingId;
      }

      id = R.id.liked_refresh;
      SwipeRefreshLayout likedRefresh = ViewBindings.findChildViewById(rootView, id);
      if (likedRefresh == null) {
        break missingId;
      }

      id = R.id.no_Internet;
      // no_Internet must be present or bind throws, even though no field holds it. The same holds
      // for no_liked, playlist_error_ic, playlistInfo, playlist_name and search_button.
      TextView noInternet = ViewBindings.findChildViewById(rootView, id);
      if (noInternet == null) {
        break missingId;
      }

      id = R.id.no_liked;
      TextView noLiked = ViewBindings.findChildViewById(rootView, id);
      if (noLiked == null) {
        break missingId;
      }

      id = R.id.no_liked_videos;
      LinearLayout noLikedVideos = ViewBindings.findChildViewById(rootView, id);
      if (noLikedVideos == null) {
        break missingId;
      }

      id = R.id.play_all;
      MaterialButton playAll = ViewBindings.findChildViewById(rootView, id);
      if (playAll == null) {
        break missingId;
      }

      id = R.id.playlist_error_ic;
      ImageView playlistErrorIc = ViewBindings.findChildViewById(rootView, id);
      if (playlistErrorIc == null) {
        break missingId;
      }

      id = R.id.playlistInfo;
      TextView playlistInfo = ViewBindings.findChildViewById(rootView, id);
      if (playlistInfo == null) {
        break missingId;
      }

      id = R.id.playlist_name;
      TextView playlistName = ViewBindings.findChildViewById(rootView, id);
      if (playlistName == null) {
        break missingId;
      }

      id = R.id.playlist_recView;
      RecyclerView playlistRecView = ViewBindings.findChildViewById(rootView, id);
      if (playlistRecView == null) {
        break missingId;
      }

      id = R.id.progress_liked;
      ProgressBar progressLiked = ViewBindings.findChildViewById(rootView, id);
      if (progressLiked == null) {
        break missingId;
      }

      id = R.id.retry_liked;
      LinearLayout retryLiked = ViewBindings.findChildViewById(rootView, id);
      if (retryLiked == null) {
        break missingId;
      }

      id = R.id.retry_liked_button;
      MaterialButton retryLikedButton = ViewBindings.findChildViewById(rootView, id);
      if (retryLikedButton == null) {
        break missingId;
      }

      id = R.id.search_button;
      MaterialButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.shuffle;
      MaterialButton shuffle = ViewBindings.findChildViewById(rootView, id);
      if (shuffle == null) {
        break missingId;
      }

      // The cast runs only after all seventeen lookups pass; a root of any type other than
      // CoordinatorLayout throws ClassCastException here.
      return new FragmentLikedBinding((CoordinatorLayout) rootView, appbarLayout, infoLikedVideos,
          likedErrorMsg, likedRefresh, noLikedVideos, playAll, playlistRecView, progressLiked,
          retryLiked, retryLikedButton, shuffle);
    }
    // getResourceName turns the numeric ID into its full name, of the form
    // package:id/liked_refresh, so the message names the view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a binding with any view missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
