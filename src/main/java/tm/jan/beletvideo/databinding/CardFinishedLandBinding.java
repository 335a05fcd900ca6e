/*
 * Gives typed access to the date, images, titles and buttons of the card_finished_land layout.
 * Callers inflate it, optionally adding it to a parent, or bind a tree they already hold. bind
 * checks eleven child IDs in a fixed order. Seven of them become fields, and the rest only have to
 * exist. The first ID without a matching view stops construction with an exception that names it.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.alderia.R;

public final class CardFinishedLandBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView eventEndDate;

  @NonNull
  public final ImageView eventImage;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final MaterialButton exploreEvents;

  @NonNull
  public final ImageView minimizeInFin;

  @NonNull
  public final ShapeableImageView tournamentImage;

  @NonNull
  public final TextView tournamentName;

  /**
   * The constructor only stores the references; bind is what guarantees that each one was found.
   */
  public CardFinishedLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView eventEndDate, @NonNull ImageView eventImage,
      @NonNull TextView eventTitle, @NonNull MaterialButton exploreEvents,
      @NonNull ImageView minimizeInFin, @NonNull ShapeableImageView tournamentImage,
      @NonNull TextView tournamentName) {
    this.rootView = rootView;
    this.eventEndDate = eventEndDate;
    this.eventImage = eventImage;
    this.eventTitle = eventTitle;
    this.exploreEvents = exploreEvents;
    this.minimizeInFin = minimizeInFin;
    this.tournamentImage = tournamentImage;
    this.tournamentName = tournamentName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFinishedLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardFinishedLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout parameters. Attachment is done separately, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.card_finished_land, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardFinishedLandBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID into id first, which is what lets the error path after the block
    // name the first child missing in this sequence.
    missingId: {
      id = R.id.event_end_date;
      TextView eventEndDate = ViewBindings.findChildViewById(rootView, id);
      if (eventEndDate == null) {
        break missingId;
      }

      id = R.id.event_image;
      ImageView eventImage = ViewBindings.findChildViewById(rootView, id);
      if (eventImage == null) {
        break missingId;
      }

      // The event message must be present, though the binding does not expose it.
      id = R.id.event_message;
      TextView eventMessage = ViewBindings.findChildViewById(rootView, id);
      if (eventMessage == null) {
        break missingId;
      }

      id = R.id.event_title;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.explore_events;
      MaterialButton exploreEvents = ViewBindings.findChildViewById(rootView, id);
      if (exploreEvents == null) {
        break missingId;
      }

      // The guideline, image card and image_constraint layout are likewise required without being
      // kept as fields.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.image_card;
      MaterialCardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.image_constraint;
      ConstraintLayout imageConstraint = ViewBindings.findChildViewById(rootView, id);
      if (imageConstraint == null) {
        break missingId;
      }

      id = R.id.minimize_in_fin;
      ImageView minimizeInFin = ViewBindings.findChildViewById(rootView, id);
      if (minimizeInFin == null) {
        break missingId;
      }

      id = R.id.tournament_image;
      ShapeableImageView tournamentImage = ViewBindings.findChildViewById(rootView, id);
      if (tournamentImage == null) {
        break missingId;
      }

      id = R.id.tournament_name;
      TextView tournamentName = ViewBindings.findChildViewById(rootView, id);
      if (tournamentName == null) {
        break missingId;
      }

      // All eleven lookups succeeded. The cast still throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new CardFinishedLandBinding((ConstraintLayout) rootView, eventEndDate, eventImage,
          eventTitle, exploreEvents, minimizeInFin, tournamentImage, tournamentName);
    }
    // The resource name of the failed ID is put into the exception message to show which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
