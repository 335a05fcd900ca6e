/*
 * Binds the children of the related_scrolling layout to typed fields: a LinearLayout root, a
 * HorizontalScrollView, a ChipGroup and three Chips. Both inflate overloads funnel into bind. bind
 * checks every required child, including a divider it does not keep. It then either builds the
 * binding or throws, naming the first id it could not find.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.divider.MaterialDivider;
import com.alderia.R;

public final class RelatedScrollingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Chip chipChannelVideos;

  @NonNull
  public final Chip chipRelatedAll;

  @NonNull
  public final Chip chipRelatedVideos;

  @NonNull
  public final HorizontalScrollView filterBarRel;

  @NonNull
  public final ChipGroup filterChipGroupRel;

  public RelatedScrollingBinding(@NonNull LinearLayout rootView,
      @NonNull Chip chipChannelVideos, @NonNull Chip chipRelatedAll,
      @NonNull Chip chipRelatedVideos, @NonNull HorizontalScrollView filterBarRel,
      @NonNull ChipGroup filterChipGroupRel) {
    this.rootView = rootView;
    this.chipChannelVideos = chipChannelVideos;
    this.chipRelatedAll = chipRelatedAll;
    this.chipRelatedVideos = chipRelatedVideos;
    this.filterBarRel = filterBarRel;
    this.filterChipGroupRel = filterChipGroupRel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RelatedScrollingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelatedScrollingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root that parent's layout params.
    // Attaching happens separately below and only on request, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.related_scrolling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelatedScrollingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this labeled block leaves it holding the id
    // that failed. If several views are missing, the earliest one in this order is the one
    // reported.
    missingId: {
      id = R.id.chip_channel_videos;
      Chip chipChannelVideos = ViewBindings.findChildViewById(rootView, id);
      if (chipChannelVideos == null) {
        break missingId;
      }

      id = R.id.chip_related_all;
      Chip chipRelatedAll = ViewBindings.findChildViewById(rootView, id);
      if (chipRelatedAll == null) {
        break missingId;
      }

      id = R.id.chip_related_videos;
      Chip chipRelatedVideos = ViewBindings.findChildViewById(rootView, id);
      if (chipRelatedVideos == null) {
        break missingId;
      }

      // The divider must exist for binding to succeed, but it is not stored, so it cannot be
      // reached through this binding.
      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.filter_bar_rel;
      HorizontalScrollView filterBarRel = ViewBindings.findChildViewById(rootView, id);
      if (filterBarRel == null) {
        break missingId;
      }

      id = R.id.filter_chip_group_rel;
      ChipGroup filterChipGroupRel = ViewBindings.findChildViewById(rootView, id);
      if (filterChipGroupRel == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout's root is not a LinearLayout.
      return new RelatedScrollingBinding((LinearLayout) rootView, chipChannelVideos,
          chipRelatedAll, chipRelatedVideos, filterBarRel, filterChipGroupRel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
