/*
 * Turns an inflated R.layout.fragment_subscriptions tree, rooted at a CoordinatorLayout, into one
 * object whose final fields hold typed child views and three nested bindings (empty_feed,
 * no_internet, not_subscribed_view). Both inflate overloads load the layout and hand its root to
 * bind. bind looks up each ID in a fixed order and calls the constructor only if every lookup
 * succeeds. Several looked-up views are required but never stored: channel_name, the four chips,
 * pc_1 to pc_6, playlist_error_ic, sub_error_msg and subs_collapsing. A missing one makes bind
 * throw the same NullPointerException as a missing stored view.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.alderia.R;

import tm.jan.beletvideo.ui.views.CustomSwipeToRefresh;

/**
 * Instances are normally created through bind. The constructor only copies references and checks
 * nothing.
 */
public final class FragmentSubscriptionsBinding implements ViewBinding {
  /**
   * This is the root view itself. bind casts its argument to CoordinatorLayout and stores it here,
   * and getRoot returns it.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * Holds a nested binding rather than a raw view, and the same is true for noInternet and
   * notSubscribedView. bind finds each container view and passes it to that binding class's bind
   * method, so their children are reached through these objects.
   */
  @NonNull
  public final EmptySubsViewBinding emptyFeed;

  @NonNull
  public final HorizontalScrollView filterBarSub;

  @NonNull
  public final ChipGroup filterChipGroupSub;

  @NonNull
  public final NoInternetViewBinding noInternet;

  @NonNull
  public final NotSubscribedViewBinding notSubscribedView;

  @NonNull
  public final LinearLayout retrySubs;

  @NonNull
  public final MaterialButton retrySubsButton;

  @NonNull
  public final ShimmerFrameLayout shimmerChannels;

  @NonNull
  public final ShimmerFrameLayout shimmerSubChips;

  @NonNull
  public final MaterialButton showAllChannels;

  @NonNull
  public final RecyclerView subChannels;

  @NonNull
  public final RelativeLayout subChannelsContainer;

  @NonNull
  public final RecyclerView subFeed;

  @NonNull
  public final ProgressBar subProgress;

  @NonNull
  public final CustomSwipeToRefresh subRefresh;

  /**
   * Filled from subs_error_msg. A different ID, sub_error_msg, is also required by bind but has no
   * field, so take care to reference the right one when changing the layout.
   */
  @NonNull
  public final TextView subsErrorMsg;

  @NonNull
  public final MaterialButton viewChannel;

  public FragmentSubscriptionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull EmptySubsViewBinding emptyFeed,
      @NonNull HorizontalScrollView filterBarSub, @NonNull ChipGroup filterChipGroupSub,
      @NonNull NoInternetViewBinding noInternet,
      @NonNull NotSubscribedViewBinding notSubscribedView, @NonNull LinearLayout retrySubs,
      @NonNull MaterialButton retrySubsButton, @NonNull ShimmerFrameLayout shimmerChannels,
      @NonNull ShimmerFrameLayout shimmerSubChips, @NonNull MaterialButton showAllChannels,
      @NonNull RecyclerView subChannels, @NonNull RelativeLayout subChannelsContainer,
      @NonNull RecyclerView subFeed, @NonNull ProgressBar subProgress,
      @NonNull CustomSwipeToRefresh subRefresh, @NonNull TextView subsErrorMsg,
      @NonNull MaterialButton viewChannel) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.emptyFeed = emptyFeed;
    this.filterBarSub = filterBarSub;
    this.filterChipGroupSub = filterChipGroupSub;
    this.noInternet = noInternet;
    this.notSubscribedView = notSubscribedView;
    this.retrySubs = retrySubs;
    this.retrySubsButton = retrySubsButton;
    this.shimmerChannels = shimmerChannels;
    this.shimmerSubChips = shimmerSubChips;
    this.showAllChannels = showAllChannels;
    this.subChannels = subChannels;
    this.subChannelsContainer = subChannelsContainer;
    this.subFeed = subFeed;
    this.subProgress = subProgress;
    this.subRefresh = subRefresh;
    this.subsErrorMsg = subsErrorMsg;
    this.viewChannel = viewChannel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not applied against a container, and
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so this returns the layout's own root rather than the parent. A
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_subscriptions, parent, false);
    // Attaching requires a non-null parent. The view is added before bind runs, so it is already
    // in the parent when bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionsBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup. After a break it still holds the ID that failed, and the
    // throw below uses it for its message.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return at its end and
    // reaching the throw. The constructor is called only after every lookup inside has passed.
    missingId: {
      id = R.id.appbar_layout;
      // findChildViewById searches the root's descendants and returns null when no view has this
      // ID. Its generic result is assigned without a check, so a view of another class with this
      // ID fails with ClassCastException.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      // channel_name is required even though no field keeps it. If it is absent, bind fails.
      id = R.id.channel_name;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      // All four chips are required by ID, yet only their enclosing ChipGroup is exposed. Removing
      // or renaming a chip in the layout therefore breaks bind.
      id = R.id.chip_all_feed;
      Chip chipAllFeed = ViewBindings.findChildViewById(rootView, id);
      if (chipAllFeed == null) {
        break missingId;
      }

      id = R.id.chip_this_month;
      Chip chipThisMonth = ViewBindings.findChildViewById(rootView, id);
      if (chipThisMonth == null) {
        break missingId;
      }

      id = R.id.chip_this_week;
      Chip chipThisWeek = ViewBindings.findChildViewById(rootView, id);
      if (chipThisWeek == null) {
        break missingId;
      }

      id = R.id.chip_unwatched;
      Chip chipUnwatched = ViewBindings.findChildViewById(rootView, id);
      if (chipUnwatched == null) {
        break missingId;
      }

      id = R.id.empty_feed;
      View emptyFeed = ViewBindings.findChildViewById(rootView, id);
      if (emptyFeed == null) {
        break missingId;
      }
      // The nested binding is created as soon as its container is found, before the remaining
      // lookups run.
      EmptySubsViewBinding binding_emptyFeed = EmptySubsViewBinding.bind(emptyFeed);

      id = R.id.filter_bar_sub;
      HorizontalScrollView filterBarSub = ViewBindings.findChildViewById(rootView, id);
      if (filterBarSub == null) {
        break missingId;
      }

      id = R.id.filter_chip_group_sub;
      ChipGroup filterChipGroupSub = ViewBindings.findChildViewById(rootView, id);
      if (filterChipGroupSub == null) {
        break missingId;
      }

      id = R.id.no_internet;
      View noInternet = ViewBindings.findChildViewById(rootView, id);
      if (noInternet == null) {
        break missingId;
      }
      NoInternetViewBinding binding_noInternet = NoInternetViewBinding.bind(noInternet);

      id = R.id.not_subscribed_view;
      View notSubscribedView = ViewBindings.findChildViewById(rootView, id);
      if (notSubscribedView == null) {
        break missingId;
      }
      NotSubscribedViewBinding binding_notSubscribedView = NotSubscribedViewBinding.bind(notSubscribedView);

      // Each of pc_1 through pc_6 must exist and is passed to PlaceholderChannelBinding.bind. The
      // returned binding is not kept, so these steps only require the views and whatever that bind
      // call itself checks.
      id = R.id.pc_1;
      View pc1 = ViewBindings.findChildViewById(rootView, id);
      if (pc1 == null) {
        break missingId;
      }
      PlaceholderChannelBinding.bind(pc1);

      id = R.id.pc_2;
      View pc2 = ViewBindings.findChildViewById(rootView, id);
      if (pc2 == null) {
        break missingId;
      }
      PlaceholderChannelBinding.bind(pc2);

      id = R.id.pc_3;
      View pc3 = ViewBindings.findChildViewById(rootView, id);
      if (pc3 == null) {
        break missingId;
      }
      PlaceholderChannelBinding.bind(pc3);

      id = R.id.pc_4;
      View pc4 = ViewBindings.findChildViewById(rootView, id);
      if (pc4 == null) {
        break missingId;
      }
      PlaceholderChannelBinding.bind(pc4);

      id = R.id.pc_5;
      View pc5 = ViewBindings.findChildViewById(rootView, id);
      if (pc5 == null) {
        break missingId;
      }
      PlaceholderChannelBinding.bind(pc5);

      id = R.id.pc_6;
      View pc6 = ViewBindings.findChildViewById(rootView, id);
      if (pc6 == null) {
        break missingId;
      }
      PlaceholderChannelBinding.bind(pc6);

      // playlist_error_ic is required but not stored. Its absence fails bind like any other
      // lookup.
      id = R.id.playlist_error_ic;
      ImageView playlistErrorIc = ViewBindings.findChildViewById(rootView, id);
      if (playlistErrorIc == null) {
        break missingId;
      }

      id = R.id.retry_subs;
      LinearLayout retrySubs = ViewBindings.findChildViewById(rootView, id);
      if (retrySubs == null) {
        break missingId;
      }

      id = R.id.retry_subs_button;
      MaterialButton retrySubsButton = ViewBindings.findChildViewById(rootView, id);
      if (retrySubsButton == null) {
        break missingId;
      }

      id = R.id.shimmer_channels;
      ShimmerFrameLayout shimmerChannels = ViewBindings.findChildViewById(rootView, id);
      if (shimmerChannels == null) {
        break missingId;
      }

      id = R.id.shimmer_sub_chips;
      ShimmerFrameLayout shimmerSubChips = ViewBindings.findChildViewById(rootView, id);
      if (shimmerSubChips == null) {
        break missingId;
      }

      id = R.id.show_all_channels;
      MaterialButton showAllChannels = ViewBindings.findChildViewById(rootView, id);
      if (showAllChannels == null) {
        break missingId;
      }

      id = R.id.sub_channels;
      RecyclerView subChannels = ViewBindings.findChildViewById(rootView, id);
      if (subChannels == null) {
        break missingId;
      }

      id = R.id.sub_channels_container;
      RelativeLayout subChannelsContainer = ViewBindings.findChildViewById(rootView, id);
      if (subChannelsContainer == null) {
        break missingId;
      }

      // sub_error_msg is required here, separately from subs_error_msg further down. Only the
      // latter is stored as a field.
      id = R.id.sub_error_msg;
      TextView subErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (subErrorMsg == null) {
        break missingId;
      }

      id = R.id.sub_feed;
      RecyclerView subFeed = ViewBindings.findChildViewById(rootView, id);
      if (subFeed == null) {
        break missingId;
      }

      id = R.id.sub_progress;
      ProgressBar subProgress = ViewBindings.findChildViewById(rootView, id);
      if (subProgress == null) {
        break missingId;
      }

      id = R.id.sub_refresh;
      CustomSwipeToRefresh subRefresh = ViewBindings.findChildViewById(rootView, id);
      if (subRefresh == null) {
        break missingId;
      }

      // subs_collapsing must exist even though the binding exposes only appbarLayout and no
      // collapsing-toolbar field.
      id = R.id.subs_collapsing;
      CollapsingToolbarLayout subsCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (subsCollapsing == null) {
        break missingId;
      }

      id = R.id.subs_error_msg;
      TextView subsErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (subsErrorMsg == null) {
        break missingId;
      }

      id = R.id.view_channel;
      MaterialButton viewChannel = ViewBindings.findChildViewById(rootView, id);
      if (viewChannel == null) {
        break missingId;
      }

      // The cast assumes the root is a CoordinatorLayout. Any other root type fails here with
      // ClassCastException after every child lookup has passed.
      return new FragmentSubscriptionsBinding((CoordinatorLayout) rootView, appbarLayout,
          binding_emptyFeed, filterBarSub, filterChipGroupSub, binding_noInternet,
          binding_notSubscribedView, retrySubs, retrySubsButton, shimmerChannels, shimmerSubChips,
          showAllChannels, subChannels, subChannelsContainer, subFeed, subProgress, subRefresh,
          subsErrorMsg, viewChannel);
    }
    // getResourceName converts the failing integer ID into its package:type/entry name. For
    // example, if pc_3 were absent, the lookups would stop after pc_2 with id = R.id.pc_3, and the
    // message would name that resource. Views later in the order are not checked, so only the
    // first missing one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
