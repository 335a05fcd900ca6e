/*
 * Connects the fragment_library layout to typed references. inflate builds the view tree from the
 * layout resource, bind walks that tree looking up each required id, and the constructor stores
 * the found views in final fields, reachable through getRoot and the public fields. Control runs
 * inflate, then bind, then the constructor, but bind can also be called directly on a tree
 * inflated elsewhere. Lookups fail fast: the first absent id stops the walk and becomes a
 * NullPointerException naming that id, so a partly filled binding is never returned. Instances
 * share no state; each binding holds references into a single view tree.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.alderia.R;

import tm.jan.beletvideo.ui.views.CustomSwipeToRefresh;

public final class FragmentLibraryBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot. bind casts whatever root it is given to
   * ConstraintLayout, so a layout whose top element has another type fails there with a
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each public view field holds the child that bind found under the matching id. The field is
   * final and set once at construction, so if a view in the tree is later replaced, the field
   * still points to the old object.
   */
  @NonNull
  public final MaterialButton addFunds;

  @NonNull
  public final MaterialButton addNewPlaylist;

  @NonNull
  public final TextView downloadIndex;

  @NonNull
  public final RelativeLayout downloadsRel;

  @NonNull
  public final TextView emptyLikedLib;

  @NonNull
  public final TextView expiredData;

  @NonNull
  public final TextView expiringAutoText;

  @NonNull
  public final TextView expiringDate;

  @NonNull
  public final TextView expiringNotice;

  @NonNull
  public final TextView expiringSoonText;

  @NonNull
  public final TextView fetchError;

  @NonNull
  public final TextView freeSubs;

  @NonNull
  public final RelativeLayout historyRel;

  @NonNull
  public final TextView lastTransDate;

  @NonNull
  public final LinearLayout lastTransactionGroup;

  @NonNull
  public final LinearLayout laySubStatus;

  @NonNull
  public final LinearLayout libraLinear;

  @NonNull
  public final ProgressBar libraryProgress;

  /**
   * Typed as the app's CustomSwipeToRefresh rather than a framework class. The element under
   * library_refresh must therefore be that class or a subclass, or bind fails with a cast error.
   */
  @NonNull
  public final CustomSwipeToRefresh libraryRefresh;

  @NonNull
  public final RecyclerView likedRecView;

  @NonNull
  public final RelativeLayout likedRel;

  @NonNull
  public final LinearLayout noPlaylistVideos;

  /**
   * Unlike the other fields, this is a nested binding rather than a view. bind finds the included
   * subtree by id and wraps it with NotSubscribedLibBinding.bind, so that subtree's views are
   * reached through this object.
   */
  @NonNull
  public final NotSubscribedLibBinding notSubscribedLib;

  @NonNull
  public final RecyclerView playlistRecView;

  @NonNull
  public final RelativeLayout playlistsRel;

  @NonNull
  public final LinearLayout privatePlaylists;

  @NonNull
  public final MaterialButton promoButton;

  @NonNull
  public final RecyclerView savedFilmRecView;

  @NonNull
  public final RelativeLayout savedFilmRel;

  @NonNull
  public final LinearLayout seeDownloads;

  @NonNull
  public final LinearLayout seeLater;

  @NonNull
  public final LinearLayout seeLikedVideos;

  @NonNull
  public final MaterialButton showAllLiked;

  @NonNull
  public final MaterialButton showAllPlaylists;

  @NonNull
  public final MaterialButton showAllSavedFilms;

  @NonNull
  public final MaterialButton showAllTrans;

  @NonNull
  public final ImageView signOutIcon;

  @NonNull
  public final ImageView stateDownload;

  @NonNull
  public final MaterialButton subscribeButton;

  @NonNull
  public final TextView subscribeDescText;

  @NonNull
  public final LinearLayout testService;

  @NonNull
  public final TextView transAmount;

  @NonNull
  public final TextView transactionBank;

  @NonNull
  public final ConstraintLayout trialGroup;

  @NonNull
  public final MaterialButton tryFree;

  @NonNull
  public final TextView tvWalletBalance;

  @NonNull
  public final TextView userInfo;

  /**
   * Stores each reference as given and checks nothing. The NonNull annotations only guide tools
   * and are not enforced at run time, so a caller that passes null here gets a binding with a null
   * field. Only the path through bind guarantees that every argument was found.
   */
  public FragmentLibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addFunds, @NonNull MaterialButton addNewPlaylist,
      @NonNull TextView downloadIndex, @NonNull RelativeLayout downloadsRel,
      @NonNull TextView emptyLikedLib, @NonNull TextView expiredData,
      @NonNull TextView expiringAutoText, @NonNull TextView expiringDate,
      @NonNull TextView expiringNotice, @NonNull TextView expiringSoonText,
      @NonNull TextView fetchError, @NonNull TextView freeSubs, @NonNull RelativeLayout historyRel,
      @NonNull TextView lastTransDate, @NonNull LinearLayout lastTransactionGroup,
      @NonNull LinearLayout laySubStatus, @NonNull LinearLayout libraLinear,
      @NonNull ProgressBar libraryProgress, @NonNull CustomSwipeToRefresh libraryRefresh,
      @NonNull RecyclerView likedRecView, @NonNull RelativeLayout likedRel,
      @NonNull LinearLayout noPlaylistVideos, @NonNull NotSubscribedLibBinding notSubscribedLib,
      @NonNull RecyclerView playlistRecView, @NonNull RelativeLayout playlistsRel,
      @NonNull LinearLayout privatePlaylists, @NonNull MaterialButton promoButton,
      @NonNull RecyclerView savedFilmRecView, @NonNull RelativeLayout savedFilmRel,
      @NonNull LinearLayout seeDownloads, @NonNull LinearLayout seeLater,
      @NonNull LinearLayout seeLikedVideos, @NonNull MaterialButton showAllLiked,
      @NonNull MaterialButton showAllPlaylists, @NonNull MaterialButton showAllSavedFilms,
      @NonNull MaterialButton showAllTrans, @NonNull ImageView signOutIcon,
      @NonNull ImageView stateDownload, @NonNull MaterialButton subscribeButton,
      @NonNull TextView subscribeDescText, @NonNull LinearLayout testService,
      @NonNull TextView transAmount, @NonNull TextView transactionBank,
      @NonNull ConstraintLayout trialGroup, @NonNull MaterialButton tryFree,
      @NonNull TextView tvWalletBalance, @NonNull TextView userInfo) {
    this.rootView = rootView;
    this.addFunds = addFunds;
    this.addNewPlaylist = addNewPlaylist;
    this.downloadIndex = downloadIndex;
    this.downloadsRel = downloadsRel;
    this.emptyLikedLib = emptyLikedLib;
    this.expiredData = expiredData;
    this.expiringAutoText = expiringAutoText;
    this.expiringDate = expiringDate;
    this.expiringNotice = expiringNotice;
    this.expiringSoonText = expiringSoonText;
    this.fetchError = fetchError;
    this.freeSubs = freeSubs;
    this.historyRel = historyRel;
    this.lastTransDate = lastTransDate;
    this.lastTransactionGroup = lastTransactionGroup;
    this.laySubStatus = laySubStatus;
    this.libraLinear = libraLinear;
    this.libraryProgress = libraryProgress;
    this.libraryRefresh = libraryRefresh;
    this.likedRecView = likedRecView;
    this.likedRel = likedRel;
    this.noPlaylistVideos = noPlaylistVideos;
    this.notSubscribedLib = notSubscribedLib;
    this.playlistRecView = playlistRecView;
    this.playlistsRel = playlistsRel;
    this.privatePlaylists = privatePlaylists;
    this.promoButton = promoButton;
    this.savedFilmRecView = savedFilmRecView;
    this.savedFilmRel = savedFilmRel;
    this.seeDownloads = seeDownloads;
    this.seeLater = seeLater;
    this.seeLikedVideos = seeLikedVideos;
    this.showAllLiked = showAllLiked;
    this.showAllPlaylists = showAllPlaylists;
    this.showAllSavedFilms = showAllSavedFilms;
    this.showAllTrans = showAllTrans;
    this.signOutIcon = signOutIcon;
    this.stateDownload = stateDownload;
    this.subscribeButton = subscribeButton;
    this.subscribeDescText = subscribeDescText;
    this.testService = testService;
    this.transAmount = transAmount;
    this.transactionBank = transactionBank;
    this.trialGroup = trialGroup;
    this.tryFree = tryFree;
    this.tvWalletBalance = tvWalletBalance;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Satisfies ViewBinding by handing back the same object bind received, for callers that only
    // know the interface.
    return rootView;
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root therefore gets no LayoutParams from a container, and a
    // container that adds it later with addView applies its own default params.
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent to LayoutInflater while always asking it not to attach lets the inflater
   * build the root's LayoutParams from the parent's type. The returned view is then the layout
   * root rather than the parent, and attaching is done by hand below.
   */
  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_library, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, because addView is
    // called on it directly; a null parent here throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching. If a view is missing, the root has already been added to parent
    // when the exception propagates out of this method.
    return bind(root);
  }

  /**
   * Validates and collects views from a tree that already exists, whether it came from inflate or
   * from elsewhere. Each lookup starts a fresh search of the tree, so the cost grows with the
   * number of ids multiplied by the size of the tree.
   */
  @NonNull
  public static FragmentLibraryBinding bind(@NonNull View rootView) {
    // Each lookup records its id; the first missing view breaks out and is reported below.
    int id;
    // Every successful path ends in the return inside this labeled block. Falling out of the block
    // is therefore possible only through a break, and at that point id holds exactly the id whose
    // view was not found.
    missingId: {
      // If rootView is not a ViewGroup, findChildViewById finds nothing. This first lookup then
      // fails, and the error names account_info whatever the tree actually contains.
      id = R.id.account_info;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches. This view gets no field, but its presence is still required:
      // removing it from the layout makes bind fail.
      LinearLayout accountInfo = ViewBindings.findChildViewById(rootView, id);
      if (accountInfo == null) {
        break missingId;
      }

      id = R.id.add_funds;
      MaterialButton addFunds = ViewBindings.findChildViewById(rootView, id);
      if (addFunds == null) {
        break missingId;
      }

      id = R.id.add_new_playlist;
      MaterialButton addNewPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (addNewPlaylist == null) {
        break missingId;
      }

      id = R.id.download_index;
      TextView downloadIndex = ViewBindings.findChildViewById(rootView, id);
      if (downloadIndex == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several ids are absent only the earliest is
      // reported. For example, with both downloads_linear and username missing, the message names
      // downloads_linear, and fixing that one only reveals the next.
      id = R.id.downloads_linear;
      LinearLayout downloadsLinear = ViewBindings.findChildViewById(rootView, id);
      if (downloadsLinear == null) {
        break missingId;
      }

      id = R.id.downloads_rel;
      RelativeLayout downloadsRel = ViewBindings.findChildViewById(rootView, id);
      if (downloadsRel == null) {
        break missingId;
      }

      id = R.id.empty_history_lib;
      TextView emptyHistoryLib = ViewBindings.findChildViewById(rootView, id);
      if (emptyHistoryLib == null) {
        break missingId;
      }

      id = R.id.empty_liked_lib;
      TextView emptyLikedLib = ViewBindings.findChildViewById(rootView, id);
      if (emptyLikedLib == null) {
        break missingId;
      }

      id = R.id.expired_Data;
      TextView expiredData = ViewBindings.findChildViewById(rootView, id);
      if (expiredData == null) {
        break missingId;
      }

      id = R.id.expiringAutoText;
      TextView expiringAutoText = ViewBindings.findChildViewById(rootView, id);
      if (expiringAutoText == null) {
        break missingId;
      }

      id = R.id.expiringDate;
      TextView expiringDate = ViewBindings.findChildViewById(rootView, id);
      if (expiringDate == null) {
        break missingId;
      }

      id = R.id.expiringNotice;
      TextView expiringNotice = ViewBindings.findChildViewById(rootView, id);
      if (expiringNotice == null) {
        break missingId;
      }

      id = R.id.expiringSoonText;
      TextView expiringSoonText = ViewBindings.findChildViewById(rootView, id);
      if (expiringSoonText == null) {
        break missingId;
      }

      id = R.id.fetch_error;
      TextView fetchError = ViewBindings.findChildViewById(rootView, id);
      if (fetchError == null) {
        break missingId;
      }

      id = R.id.freeSubs;
      TextView freeSubs = ViewBindings.findChildViewById(rootView, id);
      if (freeSubs == null) {
        break missingId;
      }

      id = R.id.heart;
      ImageView heart = ViewBindings.findChildViewById(rootView, id);
      if (heart == null) {
        break missingId;
      }

      id = R.id.history_recView;
      RecyclerView historyRecView = ViewBindings.findChildViewById(rootView, id);
      if (historyRecView == null) {
        break missingId;
      }

      id = R.id.history_rel;
      RelativeLayout historyRel = ViewBindings.findChildViewById(rootView, id);
      if (historyRel == null) {
        break missingId;
      }

      id = R.id.ic_downloads;
      ImageView icDownloads = ViewBindings.findChildViewById(rootView, id);
      if (icDownloads == null) {
        break missingId;
      }

      id = R.id.ic_test_service;
      ImageView icTestService = ViewBindings.findChildViewById(rootView, id);
      if (icTestService == null) {
        break missingId;
      }

      id = R.id.ic_time;
      ImageView icTime = ViewBindings.findChildViewById(rootView, id);
      if (icTime == null) {
        break missingId;
      }

      id = R.id.last_trans_date;
      TextView lastTransDate = ViewBindings.findChildViewById(rootView, id);
      if (lastTransDate == null) {
        break missingId;
      }
      id = R.id.last_transaction;
      TextView lastTransaction = ViewBindings.findChildViewById(rootView, id);
      if (lastTransaction == null) {
        break missingId;
      }
      id = R.id.last_transaction_group;
      LinearLayout lastTransactionGroup = ViewBindings.findChildViewById(rootView, id);
      if (lastTransactionGroup == null) {
        break missingId;
      }
      id = R.id.lay_sub_status;
      LinearLayout laySubStatus = ViewBindings.findChildViewById(rootView, id);
      if (laySubStatus == null) {
        break missingId;
      }
      id = R.id.libra_linear;
      LinearLayout libraLinear = ViewBindings.findChildViewById(rootView, id);
      if (libraLinear == null) {
        break missingId;
      }
      id = R.id.library_progress;
      ProgressBar libraryProgress = ViewBindings.findChildViewById(rootView, id);
      if (libraryProgress == null) {
        break missingId;
      }

      // The result type is inferred from the variable. A view that exists under this id but has an
      // incompatible class raises ClassCastException here instead of taking the missing-id path
      // with its readable message.
      id = R.id.library_refresh;
      CustomSwipeToRefresh libraryRefresh = ViewBindings.findChildViewById(rootView, id);
      if (libraryRefresh == null) {
        break missingId;
      }
      id = R.id.liked_recView;
      RecyclerView likedRecView = ViewBindings.findChildViewById(rootView, id);
      if (likedRecView == null) {
        break missingId;
      }
      id = R.id.liked_rel;
      RelativeLayout likedRel = ViewBindings.findChildViewById(rootView, id);
      if (likedRel == null) {
        break missingId;
      }

      id = R.id.no_liked;
      TextView noLiked = ViewBindings.findChildViewById(rootView, id);
      if (noLiked == null) {
        break missingId;
      }
      id = R.id.no_playlist_videos;
      LinearLayout noPlaylistVideos = ViewBindings.findChildViewById(rootView, id);
      if (noPlaylistVideos == null) {
        break missingId;
      }

      // Fetched as a plain View because only the presence of this id is checked here. The
      // structure inside the included layout is checked by the nested bind on the next step.
      id = R.id.not_subscribed_lib;
      View notSubscribedLib = ViewBindings.findChildViewById(rootView, id);
      if (notSubscribedLib == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Any exception it throws leaves
      // playlist_recView and every later id unchecked.
      NotSubscribedLibBinding binding_notSubscribedLib = NotSubscribedLibBinding.bind(notSubscribedLib);

      id = R.id.playlist_recView;
      RecyclerView playlistRecView = ViewBindings.findChildViewById(rootView, id);
      if (playlistRecView == null) {
        break missingId;
      }
      id = R.id.playlists_rel;
      RelativeLayout playlistsRel = ViewBindings.findChildViewById(rootView, id);
      if (playlistsRel == null) {
        break missingId;
      }
      id = R.id.private_playlists;
      LinearLayout privatePlaylists = ViewBindings.findChildViewById(rootView, id);
      if (privatePlaylists == null) {
        break missingId;
      }
      id = R.id.promo_button;
      MaterialButton promoButton = ViewBindings.findChildViewById(rootView, id);
      if (promoButton == null) {
        break missingId;
      }
      id = R.id.saved_film;
      LinearLayout savedFilm = ViewBindings.findChildViewById(rootView, id);
      if (savedFilm == null) {
        break missingId;
      }
      id = R.id.savedFilm_recView;
      RecyclerView savedFilmRecView = ViewBindings.findChildViewById(rootView, id);
      if (savedFilmRecView == null) {
        break missingId;
      }
      id = R.id.saved_Film_rel;
      RelativeLayout savedFilmRel = ViewBindings.findChildViewById(rootView, id);
      if (savedFilmRel == null) {
        break missingId;
      }

      id = R.id.savedFilms;
      TextView savedFilms = ViewBindings.findChildViewById(rootView, id);
      if (savedFilms == null) {
        break missingId;
      }

      id = R.id.scrollview_playlist;
      NestedScrollView scrollviewPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewPlaylist == null) {
        break missingId;
      }
      id = R.id.see_downloads;
      LinearLayout seeDownloads = ViewBindings.findChildViewById(rootView, id);
      if (seeDownloads == null) {
        break missingId;
      }
      id = R.id.see_later;
      LinearLayout seeLater = ViewBindings.findChildViewById(rootView, id);
      if (seeLater == null) {
        break missingId;
      }
      id = R.id.see_liked_videos;
      LinearLayout seeLikedVideos = ViewBindings.findChildViewById(rootView, id);
      if (seeLikedVideos == null) {
        break missingId;
      }
      id = R.id.show_all_button;
      MaterialButton showAllButton = ViewBindings.findChildViewById(rootView, id);
      if (showAllButton == null) {
        break missingId;
      }
      id = R.id.show_all_liked;
      MaterialButton showAllLiked = ViewBindings.findChildViewById(rootView, id);
      if (showAllLiked == null) {
        break missingId;
      }

      id = R.id.show_all_playlists;
      MaterialButton showAllPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (showAllPlaylists == null) {
        break missingId;
      }

      id = R.id.show_all_savedFilms;
      MaterialButton showAllSavedFilms = ViewBindings.findChildViewById(rootView, id);
      if (showAllSavedFilms == null) {
        break missingId;
      }

      id = R.id.show_all_trans;
      MaterialButton showAllTrans = ViewBindings.findChildViewById(rootView, id);
      if (showAllTrans == null) {
        break missingId;
      }

      id = R.id.show_liked;
      TextView showLiked = ViewBindings.findChildViewById(rootView, id);
      if (showLiked == null) {
        break missingId;
      }

      id = R.id.show_playlists;
      TextView showPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (showPlaylists == null) {
        break missingId;
      }
      id = R.id.show_watch_history;
      TextView showWatchHistory = ViewBindings.findChildViewById(rootView, id);
      if (showWatchHistory == null) {
        break missingId;
      }
      id = R.id.sign_out_icon;
      ImageView signOutIcon = ViewBindings.findChildViewById(rootView, id);
      if (signOutIcon == null) {
        break missingId;
      }

      id = R.id.state_download;
      ImageView stateDownload = ViewBindings.findChildViewById(rootView, id);
      if (stateDownload == null) {
        break missingId;
      }
      // These ids are matched through the R.id constants, so if the layout renames one, this line
      // must be renamed too, or the class no longer compiles against R.
      id = R.id.subscribeButton;
      MaterialButton subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }
      id = R.id.subscribeDescText;
      TextView subscribeDescText = ViewBindings.findChildViewById(rootView, id);
      if (subscribeDescText == null) {
        break missingId;
      }

      id = R.id.test_service;
      LinearLayout testService = ViewBindings.findChildViewById(rootView, id);
      if (testService == null) {
        break missingId;
      }
      id = R.id.transAmount;
      TextView transAmount = ViewBindings.findChildViewById(rootView, id);
      if (transAmount == null) {
        break missingId;
      }
      id = R.id.transaction_bank;
      TextView transactionBank = ViewBindings.findChildViewById(rootView, id);
      if (transactionBank == null) {
        break missingId;
      }

      id = R.id.trial_group;
      ConstraintLayout trialGroup = ViewBindings.findChildViewById(rootView, id);
      if (trialGroup == null) {
        break missingId;
      }
      id = R.id.try_free;
      MaterialButton tryFree = ViewBindings.findChildViewById(rootView, id);
      if (tryFree == null) {
        break missingId;
      }
      id = R.id.tvWalletBalance;
      TextView tvWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletBalance == null) {
        break missingId;
      }
      id = R.id.tvWalletLabel;
      TextView tvWalletLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletLabel == null) {
        break missingId;
      }

      id = R.id.user_details;
      ConstraintLayout userDetails = ViewBindings.findChildViewById(rootView, id);
      if (userDetails == null) {
        break missingId;
      }

      id = R.id.user_details_card;
      MaterialCardView userDetailsCard = ViewBindings.findChildViewById(rootView, id);
      if (userDetailsCard == null) {
        break missingId;
      }
      id = R.id.user_image;
      ShapeableImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }
      id = R.id.user_info;
      TextView userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }
      // This is the last required id. Reaching the return below means every lookup in the block
      // found a non-null view, which is what makes the NonNull fields hold for bindings built
      // here.
      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // rootView is cast rather than looked up, so the top view itself must be the
      // ConstraintLayout. Only the kept locals are passed, in the constructor's declared order.
      // Swapping two arguments of the same type would still compile but would wire the wrong views
      // into those fields.
      return new FragmentLibraryBinding((ConstraintLayout) rootView, addFunds, addNewPlaylist,
          downloadIndex, downloadsRel, emptyLikedLib, expiredData, expiringAutoText, expiringDate,
          expiringNotice, expiringSoonText, fetchError, freeSubs, historyRel, lastTransDate,
          lastTransactionGroup, laySubStatus, libraLinear, libraryProgress, libraryRefresh,
          likedRecView, likedRel, noPlaylistVideos, binding_notSubscribedLib, playlistRecView,
          playlistsRel, privatePlaylists, promoButton, savedFilmRecView, savedFilmRel, seeDownloads,
          seeLater, seeLikedVideos, showAllLiked, showAllPlaylists, showAllSavedFilms,
          showAllTrans, signOutIcon, stateDownload, subscribeButton, subscribeDescText, testService,
          transAmount, transactionBank, trialGroup, tryFree, tvWalletBalance, userInfo);
    }
    // Reached only through a break. getResourceName turns the numeric id back into its
    // package:type/entry form, so a missing add_funds gives the message Missing required view with
    // ID: <package>:id/add_funds.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked NullPointerException. Callers of inflate and bind get
    // no compile-time prompt to handle it, and a catch block for a narrower exception type will
    // not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
