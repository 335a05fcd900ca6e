/*
 * Gives typed access to the views of the fragment_channel_desc layout. The inflate overloads build
 * the tree from that layout and hand its root to bind. bind looks up each required child by id and
 * passes a subset of them to the constructor, which keeps them as public final fields. Binding
 * either returns an instance whose fields are all non-null or throws naming the first absent view,
 * so callers never see a partly filled binding. Instances keep no state beyond these references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alderia.R;

public final class FragmentChannelDescBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the layout's root to ConstraintLayout, so a different top
   * element fails there.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView channelDesc;

  @NonNull
  public final MaterialButton claimChannel;

  @NonNull
  public final NestedScrollView descNested;

  @NonNull
  public final ProgressBar infoProgress;

  @NonNull
  public final TextView joinDesc;

  @NonNull
  public final TextView linkDesc;

  @NonNull
  public final MaterialButton reportChannel;

  @NonNull
  public final TextView subsDesc;

  public FragmentChannelDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView channelDesc, @NonNull MaterialButton claimChannel,
      @NonNull NestedScrollView descNested, @NonNull ProgressBar infoProgress,
      @NonNull TextView joinDesc, @NonNull TextView linkDesc,
      @NonNull MaterialButton reportChannel, @NonNull TextView subsDesc) {
    this.rootView = rootView;
    this.channelDesc = channelDesc;
    this.claimChannel = claimChannel;
    this.descNested = descNested;
    this.infoProgress = infoProgress;
    this.joinDesc = joinDesc;
    this.linkDesc = linkDesc;
    this.reportChannel = reportChannel;
    this.subsDesc = subsDesc;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelDescBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout's root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in this call, so the parent only supplies matching layout params.
    // Adding the view by hand keeps bind working on the layout's own root, which inflate would
    // replace with the parent if asked to attach.
    View root = inflater.inflate(R.layout.fragment_channel_desc, parent, false);
    // Passing true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelDescBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // The labeled block lets a failed lookup skip the constructor call; id is set just before each
    // lookup, so after a break it still holds the one that failed.
    missingId: {
      id = R.id.channel_desc;
      TextView channelDesc = ViewBindings.findChildViewById(rootView, id);
      if (channelDesc == null) {
        break missingId;
      }

      id = R.id.claim_channel;
      MaterialButton claimChannel = ViewBindings.findChildViewById(rootView, id);
      if (claimChannel == null) {
        break missingId;
      }

      // desc_layout, info_join, info_link, info_subs, info_title and more_info are only checked
      // for presence: bind fails without them, but none is passed to the constructor.
      id = R.id.desc_layout;
      ConstraintLayout descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      id = R.id.desc_nested;
      NestedScrollView descNested = ViewBindings.findChildViewById(rootView, id);
      if (descNested == null) {
        break missingId;
      }

      id = R.id.info_join;
      LinearLayout infoJoin = ViewBindings.findChildViewById(rootView, id);
      if (infoJoin == null) {
        break missingId;
      }

      id = R.id.info_link;
      LinearLayout infoLink = ViewBindings.findChildViewById(rootView, id);
      if (infoLink == null) {
        break missingId;
      }

      id = R.id.info_progress;
      ProgressBar infoProgress = ViewBindings.findChildViewById(rootView, id);
      if (infoProgress == null) {
        break missingId;
      }

      id = R.id.info_subs;
      LinearLayout infoSubs = ViewBindings.findChildViewById(rootView, id);
      if (infoSubs == null) {
        break missingId;
      }

      id = R.id.info_title;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = R.id.join_desc;
      TextView joinDesc = ViewBindings.findChildViewById(rootView, id);
      if (joinDesc == null) {
        break missingId;
      }

      id = R.id.link_desc;
      TextView linkDesc = ViewBindings.findChildViewById(rootView, id);
      if (linkDesc == null) {
        break missingId;
      }

      id = R.id.more_info;
      LinearLayout moreInfo = ViewBindings.findChildViewById(rootView, id);
      if (moreInfo == null) {
        break missingId;
      }

      id = R.id.report_channel;
      MaterialButton reportChannel = ViewBindings.findChildViewById(rootView, id);
      if (reportChannel == null) {
        break missingId;
      }

      id = R.id.subs_desc;
      TextView subsDesc = ViewBindings.findChildViewById(rootView, id);
      if (subsDesc == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root of the wrong type raises
      // ClassCastException instead of the missing-view message.
      return new FragmentChannelDescBinding((ConstraintLayout) rootView, channelDesc, claimChannel,
          descNested, infoProgress, joinDesc, linkDesc, reportChannel, subsDesc);
    }
    // Example: if info_link is absent, every lookup up to info_join succeeds, id equals
    // R.id.info_link at the break, and the message ends in its full name of the form
    // package:id/info_link.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
