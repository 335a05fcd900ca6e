/*
 * Binds the fragment_channel layout: a coordinator root with an app bar, the channel banner,
 * image, name, subscriber ticker, video count, description and subscribe button, plus a live
 * label, a progress bar, and tabs over a ViewPager2. Inflating through either overload ends in
 * bind. bind looks up every required child in a fixed order and throws on the first miss, naming
 * that resource. If all are present, it stores them through the constructor, and since the fields
 * are final, one binding always refers to one inflated tree.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.alderia.R;

import tm.jan.beletvideo.ui.views.ticker.TickerView;

/**
 * Fifteen public references including the root. ch_desc_more and collapsing_bar are required by
 * bind but not kept.
 */
public final class FragmentChannelBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final TextView chVideosCount;

  @NonNull
  public final ShapeableImageView channelBanner;

  @NonNull
  public final TextView channelDescTr;

  @NonNull
  public final ShapeableImageView channelImage;

  @NonNull
  public final LinearLayout channelInfo;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final LinearLayout channelNavAbout;

  /**
   * Typed as the project's TickerView, so bind fails with ClassCastException if the layout puts
   * another view class under channel_subs.
   */
  @NonNull
  public final TickerView channelSubs;

  @NonNull
  public final MaterialButton channelSubscribe;

  @NonNull
  public final CardView liveLabel;

  @NonNull
  public final ProgressBar progressChannel;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Plain assignment of each argument. The constructor does no checks or lookups, so it relies on
   * bind, or any other caller, to pass views from a single tree.
   */
  public FragmentChannelBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull TextView chVideosCount,
      @NonNull ShapeableImageView channelBanner, @NonNull TextView channelDescTr,
      @NonNull ShapeableImageView channelImage, @NonNull LinearLayout channelInfo,
      @NonNull TextView channelName, @NonNull LinearLayout channelNavAbout,
      @NonNull TickerView channelSubs, @NonNull MaterialButton channelSubscribe,
      @NonNull CardView liveLabel, @NonNull ProgressBar progressChannel, @NonNull TabLayout tabs,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.chVideosCount = chVideosCount;
    this.channelBanner = channelBanner;
    this.channelDescTr = channelDescTr;
    this.channelImage = channelImage;
    this.channelInfo = channelInfo;
    this.channelName = channelName;
    this.channelNavAbout = channelNavAbout;
    this.channelSubs = channelSubs;
    this.channelSubscribe = channelSubscribe;
    this.liveLabel = liveLabel;
    this.progressChannel = progressChannel;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the inflated root gets no container layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as this layout's root, which bind
    // needs as its search root and casts to CoordinatorLayout.
    View root = inflater.inflate(R.layout.fragment_channel, parent, false);
    // Calling with attachToParent true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup jumps past the constructor call to the throw, carrying in id the ID that was
    // searched last.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      // ch_desc_more must exist for bind to succeed, even though no field keeps it. collapsing_bar
      // below is handled the same way.
      id = R.id.ch_desc_more;
      TextView chDescMore = ViewBindings.findChildViewById(rootView, id);
      if (chDescMore == null) {
        break missingId;
      }

      id = R.id.ch_videos_count;
      TextView chVideosCount = ViewBindings.findChildViewById(rootView, id);
      if (chVideosCount == null) {
        break missingId;
      }

      id = R.id.channel_banner;
      ShapeableImageView channelBanner = ViewBindings.findChildViewById(rootView, id);
      if (channelBanner == null) {
        break missingId;
      }

      id = R.id.channel_desc_tr;
      TextView channelDescTr = ViewBindings.findChildViewById(rootView, id);
      if (channelDescTr == null) {
        break missingId;
      }

      id = R.id.channel_image;
      ShapeableImageView channelImage = ViewBindings.findChildViewById(rootView, id);
      if (channelImage == null) {
        break missingId;
      }

      id = R.id.channel_info;
      LinearLayout channelInfo = ViewBindings.findChildViewById(rootView, id);
      if (channelInfo == null) {
        break missingId;
      }

      id = R.id.channel_name;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.channel_nav_about;
      LinearLayout channelNavAbout = ViewBindings.findChildViewById(rootView, id);
      if (channelNavAbout == null) {
        break missingId;
      }

      id = R.id.channel_subs;
      TickerView channelSubs = ViewBindings.findChildViewById(rootView, id);
      if (channelSubs == null) {
        break missingId;
      }

      id = R.id.channel_subscribe;
      MaterialButton channelSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (channelSubscribe == null) {
        break missingId;
      }

      id = R.id.collapsing_bar;
      CollapsingToolbarLayout collapsingBar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingBar == null) {
        break missingId;
      }

      id = R.id.live_label;
      CardView liveLabel = ViewBindings.findChildViewById(rootView, id);
      if (liveLabel == null) {
        break missingId;
      }

      id = R.id.progress_channel;
      ProgressBar progressChannel = ViewBindings.findChildViewById(rootView, id);
      if (progressChannel == null) {
        break missingId;
      }

      id = R.id.tabs;
      // TabLayout and ViewPager2 are only located here. Linking the tabs to the pager's pages is
      // left to whoever uses the binding.
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. The root cast throws
      // ClassCastException if the bound view is not a CoordinatorLayout.
      return new FragmentChannelBinding((CoordinatorLayout) rootView, appbarLayout, chVideosCount,
          channelBanner, channelDescTr, channelImage, channelInfo, channelName, channelNavAbout,
          channelSubs, channelSubscribe, liveLabel, progressChannel, tabs, viewPager);
    }
    // The resource name identifies the first missing view in lookup order. For example, a layout
    // lacking only view_pager yields "Missing required view with ID: " followed by a name ending
    // in ":id/view_pager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
