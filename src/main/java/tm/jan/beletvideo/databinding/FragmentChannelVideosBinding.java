/*
 * Gives typed access to the views of the fragment_channel_videos layout, whose root is a
 * NestedScrollCoordinatorLayout rather than a plain framework container. The inflate overloads
 * create that tree and pass its root to bind. bind looks up fifteen required children by id and
 * hands eight of them to the constructor. Binding succeeds only when every lookup finds its view;
 * otherwise it throws naming the first one missing, so no instance is built with a null field.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.alderia.R;

import tm.jan.beletvideo.ui.views.NestedScrollCoordinatorLayout;

public final class FragmentChannelVideosBinding implements ViewBinding {
  /**
   * Typed as NestedScrollCoordinatorLayout because bind casts the layout's root to that class.
   */
  @NonNull
  public final NestedScrollCoordinatorLayout rootView;

  @NonNull
  public final TextView chVideosErrorMsg;

  @NonNull
  public final RecyclerView channelVideos;

  @NonNull
  public final LinearLayout noChannelVideos;

  @NonNull
  public final LinearLayout retryChVideos;

  @NonNull
  public final MaterialButton retryChVideosButton;

  @NonNull
  public final ShimmerFrameLayout shimmerChVideos;

  @NonNull
  public final HorizontalScrollView sortBar;

  @NonNull
  public final ChipGroup sortChipGroup;

  /**
   * Assigns the nine references without checking them; callers building an instance directly take
   * on the non-null rule that bind otherwise enforces.
   */
  public FragmentChannelVideosBinding(@NonNull NestedScrollCoordinatorLayout rootView,
      @NonNull TextView chVideosErrorMsg, @NonNull RecyclerView channelVideos,
      @NonNull LinearLayout noChannelVideos, @NonNull LinearLayout retryChVideos,
      @NonNull MaterialButton retryChVideosButton, @NonNull ShimmerFrameLayout shimmerChVideos,
      @NonNull HorizontalScrollView sortBar, @NonNull ChipGroup sortChipGroup) {
    this.rootView = rootView;
    this.chVideosErrorMsg = chVideosErrorMsg;
    this.channelVideos = channelVideos;
    this.noChannelVideos = noChannelVideos;
    this.retryChVideos = retryChVideos;
    this.retryChVideosButton = retryChVideosButton;
    this.shimmerChVideos = shimmerChVideos;
    this.sortBar = sortBar;
    this.sortChipGroup = sortChipGroup;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so nothing is attached and no container supplies layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root, not the parent; the
    // parent, when given, still decides the layout params type.
    View root = inflater.inflate(R.layout.fragment_channel_videos, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelVideosBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping construction; id, set right
    // before the lookup, is what the error path reports.
    missingId: {
      id = R.id.ch_videos_error_msg;
      TextView chVideosErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (chVideosErrorMsg == null) {
        break missingId;
      }

      id = R.id.channel_videos;
      RecyclerView channelVideos = ViewBindings.findChildViewById(rootView, id);
      if (channelVideos == null) {
        break missingId;
      }

      // The three chips, no_Internet, no_Internet_text, playlist_error_ic and sort_appbar are
      // checked for presence only and never reach the constructor.
      id = R.id.chip_latest;
      Chip chipLatest = ViewBindings.findChildViewById(rootView, id);
      if (chipLatest == null) {
        break missingId;
      }

      id = R.id.chip_oldest;
      Chip chipOldest = ViewBindings.findChildViewById(rootView, id);
      if (chipOldest == null) {
        break missingId;
      }

      id = R.id.chip_popular;
      Chip chipPopular = ViewBindings.findChildViewById(rootView, id);
      if (chipPopular == null) {
        break missingId;
      }

      id = R.id.no_channel_videos;
      LinearLayout noChannelVideos = ViewBindings.findChildViewById(rootView, id);
      if (noChannelVideos == null) {
        break missingId;
      }

      id = R.id.no_Internet;
      TextView noInternet = ViewBindings.findChildViewById(rootView, id);
      if (noInternet == null) {
        break missingId;
      }

      id = R.id.no_Internet_text;
      TextView noInternetText = ViewBindings.findChildViewById(rootView, id);
      if (noInternetText == null) {
        break missingId;
      }

      id = R.id.playlist_error_ic;
      ImageView playlistErrorIc = ViewBindings.findChildViewById(rootView, id);
      if (playlistErrorIc == null) {
        break missingId;
      }

      id = R.id.retry_ch_videos;
      LinearLayout retryChVideos = ViewBindings.findChildViewById(rootView, id);
      if (retryChVideos == null) {
        break missingId;
      }

      id = R.id.retry_ch_videos_button;
      MaterialButton retryChVideosButton = ViewBindings.findChildViewById(rootView, id);
      if (retryChVideosButton == null) {
        break missingId;
      }

      id = R.id.shimmer_ch_videos;
      ShimmerFrameLayout shimmerChVideos = ViewBindings.findChildViewById(rootView, id);
      if (shimmerChVideos == null) {
        break missingId;
      }

      id = R.id.sort_appbar;
      // Assignment casts to AppBarLayout, so a view of another class under sort_appbar throws
      // ClassCastException rather than reaching the missing-view path.
      AppBarLayout sortAppbar = ViewBindings.findChildViewById(rootView, id);
      if (sortAppbar == null) {
        break missingId;
      }

      id = R.id.sort_bar;
      HorizontalScrollView sortBar = ViewBindings.findChildViewById(rootView, id);
      if (sortBar == null) {
        break missingId;
      }

      id = R.id.sort_chip_group;
      ChipGroup sortChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (sortChipGroup == null) {
        break missingId;
      }

      // The root cast follows all fifteen lookups, so a root of another class fails with
      // ClassCastException only when every child was found.
      return new FragmentChannelVideosBinding((NestedScrollCoordinatorLayout) rootView,
          chVideosErrorMsg, channelVideos, noChannelVideos, retryChVideos, retryChVideosButton,
          shimmerChVideos, sortBar, sortChipGroup);
    }
    // Example: if chip_oldest is missing, the first three lookups succeed, the fourth breaks out
    // with id equal to R.id.chip_oldest, and the message ends in package:id/chip_oldest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
