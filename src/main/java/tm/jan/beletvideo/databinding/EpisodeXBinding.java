/*
 * Exposes the views of the episode_x layout: a thumbnail image, a duration label, a title, and two
 * views for watch progress and its background. inflate produces the tree, and bind resolves six
 * ids and keeps all of them except the thumbnail card. The two progress fields are typed as plain
 * View, so only View methods are available on them without a cast. Once bind has returned, all
 * five fields point to views from the same tree.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.alderia.R;

public final class EpisodeXBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView thumbnailDuration;

  @NonNull
  public final TextView title;

  @NonNull
  public final View watchProgress;

  @NonNull
  public final View watchProgressBg;

  /**
   * The constructor does no checking; bind is the path that guarantees non-null views.
   */
  public EpisodeXBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView thumbnail,
      @NonNull TextView thumbnailDuration, @NonNull TextView title, @NonNull View watchProgress,
      @NonNull View watchProgressBg) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.thumbnailDuration = thumbnailDuration;
    this.title = title;
    this.watchProgress = watchProgress;
    this.watchProgressBg = watchProgressBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodeXBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpisodeXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent by hand only when attachToParent is
    // true. parent must be non-null in that case.
    View root = inflater.inflate(R.layout.episode_x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpisodeXBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break reports the first view that could not be
    // found.
    missingId: {
      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // thumbnail_card must exist even though no field keeps it; it can still be found through the
      // root view.
      id = R.id.thumbnail_card;
      MaterialCardView thumbnailCard = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailCard == null) {
        break missingId;
      }

      id = R.id.thumbnail_duration;
      TextView thumbnailDuration = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailDuration == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // watch_progress and watch_progress_bg are looked up as View, so any view type in the layout
      // satisfies these two checks.
      id = R.id.watch_progress;
      View watchProgress = ViewBindings.findChildViewById(rootView, id);
      if (watchProgress == null) {
        break missingId;
      }

      id = R.id.watch_progress_bg;
      View watchProgressBg = ViewBindings.findChildViewById(rootView, id);
      if (watchProgressBg == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root, and the arguments follow the constructor's
      // parameter order.
      return new EpisodeXBinding((ConstraintLayout) rootView, thumbnail, thumbnailDuration, title,
          watchProgress, watchProgressBg);
    }
    // With watch_progress_bg missing, all five earlier lookups pass and the message ends in
    // id/watch_progress_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
