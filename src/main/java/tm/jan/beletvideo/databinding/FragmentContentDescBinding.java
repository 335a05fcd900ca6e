/*
 * Gives typed access to the views of the fragment_content_desc layout, whose root is itself a
 * NestedScrollView. inflate builds the tree and passes its root to bind. bind looks up fourteen
 * required children by id, takes the root by a direct cast, and passes twelve children plus the
 * root to the constructor. A returned binding has every field set; a missing view ends binding
 * with an exception naming it.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.alderia.R;

import tm.jan.beletvideo.ui.views.ticker.TickerView;

public final class FragmentContentDescBinding implements ViewBinding {
  /**
   * Same object bind cast from the layout's root; also the value getRoot returns.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ShapeableImageView channelImage;

  @NonNull
  public final LinearLayout channelInfo;

  @NonNull
  public final TextView channelTitle;

  @NonNull
  public final TextView country;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView filmSubtitles;

  @NonNull
  public final TextView genre;

  @NonNull
  public final TextView language;

  @NonNull
  public final TextView orgLanguage;

  @NonNull
  public final MaterialButton playerSubscribe;

  @NonNull
  public final TextView releaseDate;

  @NonNull
  public final TickerView subscriptionCount;

  /**
   * Stores all thirteen references as given; no null check runs here, so only bind guarantees they
   * are present.
   */
  public FragmentContentDescBinding(@NonNull NestedScrollView rootView,
      @NonNull ShapeableImageView channelImage, @NonNull LinearLayout channelInfo,
      @NonNull TextView channelTitle, @NonNull TextView country,
      @NonNull TextView description, @NonNull TextView filmSubtitles,
      @NonNull TextView genre, @NonNull TextView language, @NonNull TextView orgLanguage,
      @NonNull MaterialButton playerSubscribe, @NonNull TextView releaseDate,
      @NonNull TickerView subscriptionCount) {
    this.rootView = rootView;
    this.channelImage = channelImage;
    this.channelInfo = channelInfo;
    this.channelTitle = channelTitle;
    this.country = country;
    this.description = description;
    this.filmSubtitles = filmSubtitles;
    this.genre = genre;
    this.language = language;
    this.orgLanguage = orgLanguage;
    this.playerSubscribe = playerSubscribe;
    this.releaseDate = releaseDate;
    this.subscriptionCount = subscriptionCount;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentDescBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the layout's root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but not attaching lets it shape the layout params while the returned view
    // stays this layout's root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_content_desc, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails on addView, so attaching requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContentDescBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // A break here skips the constructor; since id is assigned before each lookup, the error path
    // reports the view that failed.
    missingId: {
      id = R.id.channel_Image;
      ShapeableImageView channelImage = ViewBindings.findChildViewById(rootView, id);
      if (channelImage == null) {
        break missingId;
      }

      id = R.id.channel_info;
      LinearLayout channelInfo = ViewBindings.findChildViewById(rootView, id);
      if (channelInfo == null) {
        break missingId;
      }

      id = R.id.channel_title;
      TextView channelTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelTitle == null) {
        break missingId;
      }

      id = R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since the child lookups search beneath it. The
      // cast sits after the country lookup, so a root that is not a NestedScrollView throws
      // ClassCastException only when the first four views exist; an earlier missing view still
      // yields the missing-view message.
      NestedScrollView descNested = (NestedScrollView) rootView;

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // film_info and player_channel_title must be present for binding to succeed but are not
      // passed to the constructor.
      id = R.id.film_info;
      LinearLayout filmInfo = ViewBindings.findChildViewById(rootView, id);
      if (filmInfo == null) {
        break missingId;
      }

      id = R.id.film_subtitles;
      TextView filmSubtitles = ViewBindings.findChildViewById(rootView, id);
      if (filmSubtitles == null) {
        break missingId;
      }

      id = R.id.genre;
      TextView genre = ViewBindings.findChildViewById(rootView, id);
      if (genre == null) {
        break missingId;
      }

      id = R.id.language;
      TextView language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.org_language;
      TextView orgLanguage = ViewBindings.findChildViewById(rootView, id);
      if (orgLanguage == null) {
        break missingId;
      }

      id = R.id.player_channel_title;
      LinearLayout playerChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (playerChannelTitle == null) {
        break missingId;
      }

      id = R.id.player_subscribe;
      MaterialButton playerSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (playerSubscribe == null) {
        break missingId;
      }

      id = R.id.release_date;
      TextView releaseDate = ViewBindings.findChildViewById(rootView, id);
      if (releaseDate == null) {
        break missingId;
      }

      id = R.id.subscription_count;
      // Assignment casts to TickerView, so a different view class under subscription_count fails
      // with ClassCastException instead of the missing-view error.
      TickerView subscriptionCount = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCount == null) {
        break missingId;
      }

      return new FragmentContentDescBinding(descNested, channelImage, channelInfo, channelTitle,
          country, description, filmSubtitles, genre, language, orgLanguage, playerSubscribe,
          releaseDate, subscriptionCount);
    }
    // Example: if genre is absent, lookups through film_subtitles succeed, id is R.id.genre at the
    // break, and the message ends in package:id/genre.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
