/*
 * Gives typed access to the end date, image, explore button and minimize icon of the card_finished
 * layout. Both inflate overloads inflate detached, optionally add the view to a parent, and then
 * call bind. bind requires seven children but keeps four as fields. The first one not found ends
 * the call with an exception naming it.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.alderia.R;

public final class CardFinishedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView eventEndDate;

  @NonNull
  public final ImageView eventImage;

  @NonNull
  public final MaterialButton exploreEvents;

  @NonNull
  public final ImageView minimizeInFin;

  public CardFinishedBinding(@NonNull ConstraintLayout rootView, @NonNull TextView eventEndDate,
      @NonNull ImageView eventImage, @NonNull MaterialButton exploreEvents,
      @NonNull ImageView minimizeInFin) {
    this.rootView = rootView;
    this.eventEndDate = eventEndDate;
    this.eventImage = eventImage;
    this.exploreEvents = exploreEvents;
    this.minimizeInFin = minimizeInFin;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFinishedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching out of the inflater, so the view joins the parent only through
    // the conditional addView.
    View root = inflater.inflate(R.layout.card_finished, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardFinishedBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so leaving the block early leaves it on the view that
    // failed.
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

      // The message text, image card and message_constraint layout must all exist, though none is
      // kept as a field.
      id = R.id.event_message;
      TextView eventMessage = ViewBindings.findChildViewById(rootView, id);
      if (eventMessage == null) {
        break missingId;
      }

      id = R.id.explore_events;
      MaterialButton exploreEvents = ViewBindings.findChildViewById(rootView, id);
      if (exploreEvents == null) {
        break missingId;
      }

      id = R.id.image_card;
      MaterialCardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.message_constraint;
      ConstraintLayout messageConstraint = ViewBindings.findChildViewById(rootView, id);
      if (messageConstraint == null) {
        break missingId;
      }

      id = R.id.minimize_in_fin;
      ImageView minimizeInFin = ViewBindings.findChildViewById(rootView, id);
      if (minimizeInFin == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type makes this cast throw
      // ClassCastException.
      return new CardFinishedBinding((ConstraintLayout) rootView, eventEndDate, eventImage,
          exploreEvents, minimizeInFin);
    }
    // The ID is resolved to its resource name so the NullPointerException message shows which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
