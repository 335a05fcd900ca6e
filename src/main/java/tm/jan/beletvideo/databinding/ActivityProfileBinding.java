/*
 * Gives typed access to the views of the activity_profile layout. inflate builds the layout and
 * then hands its root to bind. bind looks up every required child ID in a fixed order, stops at
 * the first one it cannot find, and throws an exception that names that ID. When every lookup
 * succeeds, a subset of the found views goes to the constructor and is kept in final public fields
 * beside the root. After that the instance only hands out those references.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.alderia.R;

/**
 * Holds one reference per kept view. Every field is final and set once by the constructor, so a
 * binding always reflects the view tree it was built from. To pick up a different tree, call bind
 * or inflate again.
 */
public final class ActivityProfileBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts the view it is given to LinearLayout before storing it
   * here, so a layout whose root is another type fails at that cast.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each field from here on holds the view that bind found under the matching R.id constant.
   * Several IDs bind checks, such as account_divider and user_image, have no field here. They are
   * required to exist but are not kept.
   */
  @NonNull
  public final LinearLayout adService;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final LinearLayout beletInfo;

  @NonNull
  public final TextView callToSignIn;

  @NonNull
  public final TextView copyright;

  @NonNull
  public final LinearLayout deviceInfo;

  @NonNull
  public final LinearLayout downloadSettings;

  @NonNull
  public final MaterialButton enterPromoCode;

  @NonNull
  public final LinearLayout helpBelett;

  @NonNull
  public final TextView language;

  @NonNull
  public final LinearLayout languageContainer;

  @NonNull
  public final LinearLayout manageDevices;

  @NonNull
  public final LinearLayout notificationSettings;

  @NonNull
  public final LinearLayout playStore;

  @NonNull
  public final LinearLayout playerSettings;

  @NonNull
  public final LinearLayout policy;

  @NonNull
  public final MaterialButton renewSubscription;

  @NonNull
  public final MaterialSwitch renewSwitch;

  @NonNull
  public final MaterialCardView settingsProfile;

  @NonNull
  public final LinearLayout shimmerProfile;

  @NonNull
  public final MaterialButton signIn;

  @NonNull
  public final ImageView signOutIcon;

  @NonNull
  public final TextView sportsExpireDate;

  @NonNull
  public final TextView sportsExpireInfo;

  @NonNull
  public final TextView sportsHistoryDetails;

  @NonNull
  public final TextView sportsPromote;

  @NonNull
  public final LinearLayout terms;

  @NonNull
  public final TextView theme;

  @NonNull
  public final LinearLayout themeContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAutoCharge;

  @NonNull
  public final TextView userInfo;

  /**
   * Only stores the arguments and checks nothing itself. The non-null guarantee comes from bind,
   * which reaches this call only after every lookup succeeded. Many parameters share a type
   * (LinearLayout, TextView), so two swapped arguments still compile and silently wire a field to
   * the wrong view. Keep the argument order in bind in step with this list.
   */
  public ActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adService,
      @NonNull TextView appVersion, @NonNull LinearLayout beletInfo,
      @NonNull TextView callToSignIn, @NonNull TextView copyright, @NonNull LinearLayout deviceInfo,
      @NonNull LinearLayout downloadSettings, @NonNull MaterialButton enterPromoCode,
      @NonNull LinearLayout helpBelett, @NonNull TextView language,
      @NonNull LinearLayout languageContainer, @NonNull LinearLayout manageDevices,
      @NonNull LinearLayout notificationSettings, @NonNull LinearLayout playStore,
      @NonNull LinearLayout playerSettings, @NonNull LinearLayout policy,
      @NonNull MaterialButton renewSubscription, @NonNull MaterialSwitch renewSwitch,
      @NonNull MaterialCardView settingsProfile, @NonNull LinearLayout shimmerProfile,
      @NonNull MaterialButton signIn, @NonNull ImageView signOutIcon,
      @NonNull TextView sportsExpireDate, @NonNull TextView sportsExpireInfo,
      @NonNull TextView sportsHistoryDetails, @NonNull TextView sportsPromote,
      @NonNull LinearLayout terms, @NonNull TextView theme, @NonNull LinearLayout themeContainer,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvAutoCharge, @NonNull TextView userInfo) {
    // Plain assignments with no dependencies between them, so their order has no effect.
    this.rootView = rootView;
    this.adService = adService;
    this.appVersion = appVersion;
    this.beletInfo = beletInfo;
    this.callToSignIn = callToSignIn;
    this.copyright = copyright;
    this.deviceInfo = deviceInfo;
    this.downloadSettings = downloadSettings;
    this.enterPromoCode = enterPromoCode;
    this.helpBelett = helpBelett;
    this.language = language;
    this.languageContainer = languageContainer;
    this.manageDevices = manageDevices;
    this.notificationSettings = notificationSettings;
    this.playStore = playStore;
    this.playerSettings = playerSettings;
    this.policy = policy;
    this.renewSubscription = renewSubscription;
    this.renewSwitch = renewSwitch;
    this.settingsProfile = settingsProfile;
    this.shimmerProfile = shimmerProfile;
    this.signIn = signIn;
    this.signOutIcon = signOutIcon;
    this.sportsExpireDate = sportsExpireDate;
    this.sportsExpireInfo = sportsExpireInfo;
    this.sportsHistoryDetails = sportsHistoryDetails;
    this.sportsPromote = sportsPromote;
    this.terms = terms;
    this.theme = theme;
    this.themeContainer = themeContainer;
    this.toolbar = toolbar;
    this.tvAutoCharge = tvAutoCharge;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment and attaches by hand below. With attachment on,
    // LayoutInflater returns the parent rather than the inflated root, and bind would then search
    // and cast the wrong view. Passing parent still lets the inflater build layout params suited
    // to it.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      // Attaches after inflation so the root keeps those parent-based layout params.
      parent.addView(root);
    }
    // bind runs after addView. If a required ID is missing, the exception is thrown while the root
    // is already attached to parent, so the caller's parent holds a view that has no binding.
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Always holds the ID currently being looked up. After a break it still names the ID that
    // failed, which the error message after the block relies on.
    int id;
    // Labelled block: every failed lookup breaks out of it and skips the return at its end, so
    // control reaches the error path only on a missing view.
    missingId: {
      // Lookups run in this fixed order, and only the first missing ID is reported. For example,
      // if both account_info and toolbar were absent, the message would name account_info and
      // toolbar would never be checked.
      id = R.id.account_divider;
      // The view is assigned to a local of a declared type through a generic return. If the layout
      // holds a different widget type under this ID, the assignment throws ClassCastException
      // rather than the NullPointerException below. The same holds for every lookup.
      MaterialDivider accountDivider = ViewBindings.findChildViewById(rootView, id);
      if (accountDivider == null) {
        break missingId;
      }

      // account_info and account_infoo are two separate IDs. Both must exist, and neither is kept
      // in a field.
      id = R.id.account_info;
      LinearLayout accountInfo = ViewBindings.findChildViewById(rootView, id);
      if (accountInfo == null) {
        break missingId;
      }

      id = R.id.account_infoo;
      LinearLayout accountInfoo = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoo == null) {
        break missingId;
      }

      id = R.id.ad_service;
      // First lookup whose result is kept: adService is passed to the constructor, unlike the
      // three views checked before it.
      LinearLayout adService = ViewBindings.findChildViewById(rootView, id);
      if (adService == null) {
        break missingId;
      }

      id = R.id.app_settings;
      LinearLayout appSettings = ViewBindings.findChildViewById(rootView, id);
      if (appSettings == null) {
        break missingId;
      }

      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.belet_info;
      LinearLayout beletInfo = ViewBindings.findChildViewById(rootView, id);
      if (beletInfo == null) {
        break missingId;
      }

      id = R.id.belet_website;
      TextView beletWebsite = ViewBindings.findChildViewById(rootView, id);
      if (beletWebsite == null) {
        break missingId;
      }

      id = R.id.call_to_sign_in;
      TextView callToSignIn = ViewBindings.findChildViewById(rootView, id);
      if (callToSignIn == null) {
        break missingId;
      }

      id = R.id.copyright;
      TextView copyright = ViewBindings.findChildViewById(rootView, id);
      if (copyright == null) {
        break missingId;
      }

      id = R.id.device_info;
      LinearLayout deviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfo == null) {
        break missingId;
      }

      id = R.id.devices_icon;
      ImageView devicesIcon = ViewBindings.findChildViewById(rootView, id);
      if (devicesIcon == null) {
        break missingId;
      }

      id = R.id.devices_text;
      TextView devicesText = ViewBindings.findChildViewById(rootView, id);
      if (devicesText == null) {
        break missingId;
      }

      id = R.id.download_settings;
      LinearLayout downloadSettings = ViewBindings.findChildViewById(rootView, id);
      if (downloadSettings == null) {
        break missingId;
      }

      id = R.id.enter_promo_code;
      MaterialButton enterPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (enterPromoCode == null) {
        break missingId;
      }

      id = R.id.help_belett;
      LinearLayout helpBelett = ViewBindings.findChildViewById(rootView, id);
      if (helpBelett == null) {
        break missingId;
      }

      id = R.id.ic_about;
      ImageView icAbout = ViewBindings.findChildViewById(rootView, id);
      if (icAbout == null) {
        break missingId;
      }

      id = R.id.ic_child_prof;
      ImageView icChildProf = ViewBindings.findChildViewById(rootView, id);
      if (icChildProf == null) {
        break missingId;
      }

      id = R.id.ic_description_terms;
      ImageView icDescriptionTerms = ViewBindings.findChildViewById(rootView, id);
      if (icDescriptionTerms == null) {
        break missingId;
      }

      id = R.id.ic_device;
      ImageView icDevice = ViewBindings.findChildViewById(rootView, id);
      if (icDevice == null) {
        break missingId;
      }

      id = R.id.ic_downloads;
      ImageView icDownloads = ViewBindings.findChildViewById(rootView, id);
      if (icDownloads == null) {
        break missingId;
      }

      id = R.id.ic_help;
      ImageView icHelp = ViewBindings.findChildViewById(rootView, id);
      if (icHelp == null) {
        break missingId;
      }

      id = R.id.ic_language;
      ImageView icLanguage = ViewBindings.findChildViewById(rootView, id);
      if (icLanguage == null) {
        break missingId;
      }

      id = R.id.ic_notification;
      ImageView icNotification = ViewBindings.findChildViewById(rootView, id);
      if (icNotification == null) {
        break missingId;
      }

      id = R.id.ic_player;
      ImageView icPlayer = ViewBindings.findChildViewById(rootView, id);
      if (icPlayer == null) {
        break missingId;
      }

      id = R.id.ic_privacy_pol;
      ImageView icPrivacyPol = ViewBindings.findChildViewById(rootView, id);
      if (icPrivacyPol == null) {
        break missingId;
      }

      id = R.id.ic_rate;
      ImageView icRate = ViewBindings.findChildViewById(rootView, id);
      if (icRate == null) {
        break missingId;
      }

      id = R.id.ic_service;
      ImageView icService = ViewBindings.findChildViewById(rootView, id);
      if (icService == null) {
        break missingId;
      }

      id = R.id.ic_theme;
      ImageView icTheme = ViewBindings.findChildViewById(rootView, id);
      if (icTheme == null) {
        break missingId;
      }

      id = R.id.language;
      TextView language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      // The ID is spelled language_Container with a capital C while the field is
      // languageContainer. Lookup goes by the R.id constant, so renaming the ID in the layout
      // without updating this line fails to compile rather than at run time.
      id = R.id.language_Container;
      LinearLayout languageContainer = ViewBindings.findChildViewById(rootView, id);
      if (languageContainer == null) {
        break missingId;
      }

      // manageDevices (a LinearLayout, kept) and manage_devicess below (a MaterialCardView, only
      // checked) are distinct IDs of different types.
      id = R.id.manageDevices;
      LinearLayout manageDevices = ViewBindings.findChildViewById(rootView, id);
      if (manageDevices == null) {
        break missingId;
      }

      id = R.id.manage_devicess;
      MaterialCardView manageDevicess = ViewBindings.findChildViewById(rootView, id);
      if (manageDevicess == null) {
        break missingId;
      }

      id = R.id.notification_settings;
      LinearLayout notificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettings == null) {
        break missingId;
      }

      id = R.id.opt_title;
      TextView optTitle = ViewBindings.findChildViewById(rootView, id);
      if (optTitle == null) {
        break missingId;
      }

      id = R.id.other_settings;
      LinearLayout otherSettings = ViewBindings.findChildViewById(rootView, id);
      if (otherSettings == null) {
        break missingId;
      }

      id = R.id.play_store;
      LinearLayout playStore = ViewBindings.findChildViewById(rootView, id);
      if (playStore == null) {
        break missingId;
      }

      id = R.id.player_settings;
      LinearLayout playerSettings = ViewBindings.findChildViewById(rootView, id);
      if (playerSettings == null) {
        break missingId;
      }

      id = R.id.policy;
      LinearLayout policy = ViewBindings.findChildViewById(rootView, id);
      if (policy == null) {
        break missingId;
      }

      id = R.id.register_anime;
      LinearLayout registerAnime = ViewBindings.findChildViewById(rootView, id);
      if (registerAnime == null) {
        break missingId;
      }

      id = R.id.renew_subscription;
      MaterialButton renewSubscription = ViewBindings.findChildViewById(rootView, id);
      if (renewSubscription == null) {
        break missingId;
      }

      // renew_switch is looked up as a MaterialSwitch, so the layout must declare that exact
      // widget type, or a subclass of it, under this ID.
      id = R.id.renew_switch;
      MaterialSwitch renewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (renewSwitch == null) {
        break missingId;
      }

      id = R.id.settings_profile;
      MaterialCardView settingsProfile = ViewBindings.findChildViewById(rootView, id);
      if (settingsProfile == null) {
        break missingId;
      }

      id = R.id.shimmer_profile;
      LinearLayout shimmerProfile = ViewBindings.findChildViewById(rootView, id);
      if (shimmerProfile == null) {
        break missingId;
      }

      id = R.id.sign_icon;
      ImageView signIcon = ViewBindings.findChildViewById(rootView, id);
      if (signIcon == null) {
        break missingId;
      }

      id = R.id.sign_in;
      MaterialButton signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.sign_out;
      // sign_out is only checked, while sign_out_icon below is kept. Removing this container from
      // the layout would still break bind even though no field refers to it.
      ConstraintLayout signOut = ViewBindings.findChildViewById(rootView, id);
      if (signOut == null) {
        break missingId;
      }

      id = R.id.sign_out_icon;
      ImageView signOutIcon = ViewBindings.findChildViewById(rootView, id);
      if (signOutIcon == null) {
        break missingId;
      }

      // sign_out_iconn is a separate ID from sign_out_icon above. Only the earlier one reaches the
      // constructor.
      id = R.id.sign_out_iconn;
      ImageView signOutIconn = ViewBindings.findChildViewById(rootView, id);
      if (signOutIconn == null) {
        break missingId;
      }

      id = R.id.sign_text;
      TextView signText = ViewBindings.findChildViewById(rootView, id);
      if (signText == null) {
        break missingId;
      }

      id = R.id.sports_expire_date;
      TextView sportsExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (sportsExpireDate == null) {
        break missingId;
      }

      id = R.id.sports_expire_info;
      TextView sportsExpireInfo = ViewBindings.findChildViewById(rootView, id);
      if (sportsExpireInfo == null) {
        break missingId;
      }

      id = R.id.sports_expire_linear;
      LinearLayout sportsExpireLinear = ViewBindings.findChildViewById(rootView, id);
      if (sportsExpireLinear == null) {
        break missingId;
      }

      id = R.id.sports_expire_relative;
      RelativeLayout sportsExpireRelative = ViewBindings.findChildViewById(rootView, id);
      if (sportsExpireRelative == null) {
        break missingId;
      }

      id = R.id.sports_history_details;
      TextView sportsHistoryDetails = ViewBindings.findChildViewById(rootView, id);
      if (sportsHistoryDetails == null) {
        break missingId;
      }

      id = R.id.sports_promote;
      TextView sportsPromote = ViewBindings.findChildViewById(rootView, id);
      if (sportsPromote == null) {
        break missingId;
      }

      id = R.id.sports_subscription;
      LinearLayout sportsSubscription = ViewBindings.findChildViewById(rootView, id);
      if (sportsSubscription == null) {
        break missingId;
      }

      id = R.id.sports_title;
      TextView sportsTitle = ViewBindings.findChildViewById(rootView, id);
      if (sportsTitle == null) {
        break missingId;
      }

      id = R.id.sub_divider;
      MaterialDivider subDivider = ViewBindings.findChildViewById(rootView, id);
      if (subDivider == null) {
        break missingId;
      }

      id = R.id.subscription_details;
      MaterialCardView subscriptionDetails = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDetails == null) {
        break missingId;
      }

      id = R.id.subscription_linear;
      LinearLayout subscriptionLinear = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionLinear == null) {
        break missingId;
      }

      id = R.id.terms;
      LinearLayout terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.theme;
      TextView theme = ViewBindings.findChildViewById(rootView, id);
      if (theme == null) {
        break missingId;
      }

      id = R.id.themeContainer;
      LinearLayout themeContainer = ViewBindings.findChildViewById(rootView, id);
      if (themeContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // tvAutoCharge and themeContainer use camelCase IDs unlike most here, so the R.id constant
      // names match them exactly as written.
      id = R.id.tvAutoCharge;
      TextView tvAutoCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoCharge == null) {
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

      id = R.id.user_details_cardd;
      MaterialCardView userDetailsCardd = ViewBindings.findChildViewById(rootView, id);
      if (userDetailsCardd == null) {
        break missingId;
      }

      // user_details and user_detailss, and user_details_card and user_details_cardd, are distinct
      // ID pairs. All four must be present, yet none is stored.
      id = R.id.user_detailss;
      ConstraintLayout userDetailss = ViewBindings.findChildViewById(rootView, id);
      if (userDetailss == null) {
        break missingId;
      }

      id = R.id.user_image;
      ShapeableImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_imagee;
      ShapeableImageView userImagee = ViewBindings.findChildViewById(rootView, id);
      if (userImagee == null) {
        break missingId;
      }

      id = R.id.user_info;
      TextView userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, so each argument is non-null. The LinearLayout
      // cast runs last: a layout whose root is another type passes all the ID checks and then
      // fails here with ClassCastException. The argument order must match the constructor's
      // parameter list one for one.
      return new ActivityProfileBinding((LinearLayout) rootView, adService, appVersion, beletInfo,
          callToSignIn, copyright, deviceInfo, downloadSettings, enterPromoCode, helpBelett,
          language, languageContainer, manageDevices, notificationSettings, playStore,
          playerSettings, policy, renewSubscription, renewSwitch, settingsProfile, shimmerProfile,
          signIn, signOutIcon, sportsExpireDate, sportsExpireInfo, sportsHistoryDetails,
          sportsPromote, terms, theme, themeContainer, toolbar, tvAutoCharge, userInfo);
    }
    // Turns the numeric ID left in id into its resource name, of the form package:id/entry, for
    // example one ending in id/toolbar when the toolbar lookup failed. This uses rootView's
    // Resources, so the name comes from the resources that inflated the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a binding with unresolved
    // views. The message carries the resource name rather than the raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
