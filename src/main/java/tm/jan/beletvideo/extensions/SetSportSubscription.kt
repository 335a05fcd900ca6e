/*
 * Binds subscribe and event-notification buttons to server state: each public setup function,
 * given a non-null id, paints the button from a starting flag and then installs a click listener
 * that checks login (and, for events, permission and availability) before calling
 * SubscriptionHelper. The listener closures share mutable locals, the current subscribed or
 * enabled flag and a locally tracked subscriber count, so later clicks act on earlier outcomes
 * rather than on the arguments. Handlers repaint through setSubscribe/setUnsubscribe or
 * setupNotify/disableNotify, update an optional TickerView count, report through showResult
 * snackbars and onResult, and open a RenewSheet when a failure code is 403.
 */
package tm.jan.beletvideo.extensions

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.material.color.MaterialColors as MimeTypeResolver
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.alderia.R
import tm.jan.beletvideo.api.model.Event
import tm.jan.beletvideo.helpers.Localization
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.helpers.SubscriptionHelper
import tm.jan.beletvideo.ui.sheets.BaseBottomSheet
import tm.jan.beletvideo.ui.sheets.RegisterSheet
import tm.jan.beletvideo.ui.sheets.RenewSheet
import tm.jan.beletvideo.ui.stateModel.BottomSheetItem
import tm.jan.beletvideo.ui.views.ticker.TickerView
import tm.jan.beletvideo.util.TextUtil

/**
 * Wires a tournament subscribe button. With a null gid nothing happens: the button keeps whatever
 * look and listener it had. isInPlayer picks formatShort over Localization.shortSubscriberCount
 * for the count text, and through showResult it drops the bottom-nav anchor, as isFullscreen also
 * does.
 */
fun MaterialButton.setSportSubscription(
    activity: FragmentActivity,
    gid: String?,
    subCountView: TickerView? = null,
    subsCount: Long? = null,
    isSubscribed: Boolean?,
    isFullscreen: Boolean = false,
    showText: Boolean = false,
    isInPlayer: Boolean = false, //check if used in player
    onResult: ((Boolean) -> Unit)? = null
) {
    if (gid != null) {
        // Captured by every closure below and rewritten by the handlers, so the next click
        // branches on the last outcome, not on the isSubscribed argument.
        var subscribed = isSubscribed
        // Locally adjusted subscriber count shown after a successful change
        var fakeSubCount: Long? = null

        // Initial paint; a null isSubscribed is painted as not subscribed.
        if (subscribed == true)
            setSubscribe(
                this,
                isFullscreen,
                showText
            )
        else setUnsubscribe(
            this,
            isFullscreen
        )
        setOnClickListener {
            // A logged-out user, detected by an empty stored token, gets the RegisterSheet and no
            // request is sent.
            if (PreferenceHelper.token == "") {
                // The tag lookup keeps repeated taps from stacking a second sheet while one is
                // already attached; the same guard is used for every sheet below.
                if (activity.supportFragmentManager.findFragmentByTag(RegisterSheet::class.java.name) == null)
                    RegisterSheet(null).show(activity.supportFragmentManager, RegisterSheet::class.java.name)
            } else if (subscribed == true) {
                // Already subscribed: instead of unsubscribing directly, a one-item sheet is
                // offered whose item runs the handlers built by
                // SubscriptionHelper.tournamentCallback.
                val list = mutableListOf<BottomSheetItem>()

                list.add(
                    BottomSheetItem(
                        title = context.getString(R.string.unsubscribe),
                        icon = R.drawable.ic_unsubscribe,
                        onClick = SubscriptionHelper.tournamentCallback(
                            gid = gid,
                            onSub = {
                                if (subCountView != null) {
                                    // onSub puts the subscribed look back and restores the count
                                    // to the last subscribed value, scrolling up.
                                    subCountView.setPreferredScrollingDirection(TickerView.ScrollingDirection.UP)
                                    // Example: with subsCount 100 and no earlier change the view
                                    // shows 100 again; after an earlier successful subscribe,
                                    // fakeSubCount is 101 and that value is restored.
                                    val text =
                                        if (isInPlayer) formatShort(subCountView.context, fakeSubCount ?: subsCount)
                                        else Localization.shortSubscriberCount(subCountView.context, fakeSubCount ?: subsCount)
                                    subCountView.setText(
                                        text,
                                        true
                                    )
                                }
                                setSubscribe(
                                    this,
                                    isFullscreen,
                                    showText
                                )
                                fakeSubCount = fakeSubCount ?: subsCount
                                subscribed = true
                                onResult?.invoke(true)
                                if (it == 403) {
                                    // Only the code 403 passed to onSub opens the RenewSheet,
                                    // after the subscribed look is back in place.
                                    if (activity.supportFragmentManager.findFragmentByTag(RenewSheet::class.java.name) == null)
                                        RenewSheet()
                                            .show(activity.supportFragmentManager, RenewSheet::class.java.name)
                                }
                            }, onUnsub = {
                                fakeSubCount = (fakeSubCount ?: subsCount)?.minus(1)
                                if (subCountView != null) {
                                    subCountView.setPreferredScrollingDirection(TickerView.ScrollingDirection.DOWN)
                                    // fakeSubCount was just lowered by one from its last value, so
                                    // 101 becomes 100, or 100 taken from subsCount becomes 99; a
                                    // null subsCount leaves it null, and that null goes to the
                                    // formatter.
                                    val text =
                                        if (isInPlayer) formatShort(subCountView.context, fakeSubCount)
                                        else Localization.shortSubscriberCount(subCountView.context, fakeSubCount)
                                    subCountView.setText(
                                        text,
                                        true
                                    )
                                }
                                setUnsubscribe(
                                    this,
                                    isFullscreen
                                )
                                subscribed = false
                                showResult(
                                    activity, it ?: context.getString(R.string.success),
                                    isInPlayer, isFullscreen
                                )
                                onResult?.invoke(false)
                            })
                    )
                )
                // The sheet title is the notifications string while its single item is the
                // unsubscribe action.
                val bottomSheet = BaseBottomSheet()
                bottomSheet.title = context.getString(R.string.notifications)
                bottomSheet.setItems(list, null)
                if (activity.supportFragmentManager.findFragmentByTag(BaseBottomSheet::class.java.name) == null)
                    bottomSheet.show(activity.supportFragmentManager, BaseBottomSheet::class.java.name)
            } else {
                // Not subscribed: a subscription is requested directly. onFail rolls back to the
                // unsubscribed look, and onSuccess raises the tracked count by one.
                SubscriptionHelper.subscribeTournament(
                    gid,
                    onFail = {
                        if (subCountView != null) {
                            // On failure the count goes back to the last unsubscribed value.
                            subCountView.setPreferredScrollingDirection(TickerView.ScrollingDirection.DOWN)
                            // The failed attempt never changed the count, so this re-renders
                            // fakeSubCount if an earlier change set it, else the original
                            // subsCount.
                            val text =
                                if (isInPlayer) formatShort(subCountView.context, fakeSubCount ?: subsCount)
                                else Localization.shortSubscriberCount(subCountView.context, fakeSubCount ?: subsCount)
                            subCountView.setText(
                                text,
                                true
                            )
                        }
                        setUnsubscribe(
                            this,
                            isFullscreen
                        )
                        fakeSubCount = fakeSubCount ?: subsCount
                        subscribed = false
                        onResult?.invoke(false)
                        if (it == 403) {
                            if (activity.supportFragmentManager.findFragmentByTag(RenewSheet::class.java.name) == null)
                                RenewSheet().show(
                                    activity.supportFragmentManager,
                                    RenewSheet::class.java.name
                                )
                        }
                    },
                    onSuccess = {
                        fakeSubCount = (fakeSubCount ?: subsCount)?.plus(1)
                        if (subCountView != null) {
                            subCountView.setPreferredScrollingDirection(TickerView.ScrollingDirection.UP)
                            // Example: subsCount 100 with no earlier change gives 101; subscribing
                            // again after an unsubscribe that went to 100 gives 101 again, because
                            // the tracked value, not subsCount, is the base.
                            val text =
                                if (isInPlayer) formatShort(subCountView.context, fakeSubCount)
                                else Localization.shortSubscriberCount(subCountView.context, fakeSubCount)
                            subCountView.setText(
                                text,
                                true
                            )
                        }
                        setSubscribe(
                            this,
                            isFullscreen,
                            showText
                        )
                        subscribed = true
                        showResult(
                            activity, it ?: context.getString(R.string.success),
                            isInPlayer, isFullscreen
                        )
                        onResult?.invoke(true)
                    })
            }
        }
    }
}

/**
 * Paints the subscribed state. isMini (passed isFullscreen) gives a translucent white background
 * with white text; otherwise the theme chip background with colorPrimary text, resolved by
 * MimeTypeResolver.getColor with 0 as the fallback when the attribute is missing.
 */
private fun setSubscribe(
    button: MaterialButton,
    isMini: Boolean,
    isEighty: Boolean
) {
    if (isMini)
        button.setBackgroundColor(
            ContextCompat.getColor(
                button.context,
                R.color.yt_white1_opacity30
            )
        )
    else {
        button.setBackgroundColor(
            MimeTypeResolver.getColor(
                button.context,
                R.attr.colorChipBackground,
                0
            )
        )
        button.setTextColor(
            MimeTypeResolver.getColor(
                button.context,
                R.attr.colorPrimary,
                0
            )
        )
    }
    // isEighty (passed showText) picks the plain subscribed string over the TextUtil.setSubscribed
    // result.
    button.text = if (isEighty) button.context.getString(R.string.subscribed)
    else TextUtil.setSubscribed(
        button.context,
        "",
        true
    )

    // The mini text colour is set here, while the non-mini text colour was already set in the
    // branch above.
    if (isMini)
        button.setTextColor(
            ContextCompat.getColor(
                button.context,
                R.color.yt_white1
            )
        )
    // The filled bell marks the subscribed state; setUnsubscribe removes it.
    button.setIconResource(R.drawable.ic_notifications_filled)
}

/**
 * Paints the unsubscribed state: colorPrimary background with colorOnPrimary text in the normal
 * variant, and the same translucent white look as the subscribed mini state in the mini variant,
 * where only text and icon tell the two apart.
 */
private fun setUnsubscribe(
    button: MaterialButton,
    isMini: Boolean,
) {
    if (isMini)
        button.setBackgroundColor(
            ContextCompat.getColor(
                button.context,
                R.color.yt_white1_opacity30
            )
        )
    else {
        button.setBackgroundColor(
            MimeTypeResolver.getColor(
                button.context,
                R.attr.colorPrimary,
                0
            )
        )
        button.setTextColor(
            MimeTypeResolver.getColor(
                button.context,
                R.attr.colorOnPrimary,
                0
            )
        )
    }
    button.text = button.context.getString(R.string.subscribe)
    if (isMini)
        button.setTextColor(
            ContextCompat.getColor(
                button.context,
                R.color.yt_white1
            )
        )
    // Both the MaterialButton icon and the compound drawables are cleared, so no bell from
    // setSubscribe is left behind.
    button.icon = null
    button.setCompoundDrawablesWithIntrinsicBounds(
        null,
        null,
        null,
        null
    )
}

/**
 * Wires a notification toggle for an event. A null eventId returns before any paint or listener;
 * notificationState, when given, overrides eventItem.isNotificationEnabled as the starting flag.
 */
fun MaterialButton.setupEventNotification(
    activity: FragmentActivity,
    eventItem: Event,
    notificationState: Boolean? = null,
    isInPlayer: Boolean = false,
    onResult: ((Boolean) -> Unit)?,
    onPermission: (() -> Unit)?,
) {
    val eventId = eventItem.eventId ?: return
    // Captured and rewritten by every handler, so each click toggles from the latest outcome.
    var noteEnabled = notificationState ?: eventItem.isNotificationEnabled

    if (noteEnabled == true) {
        setupNotify(isInPlayer)
    } else {
        disableNotify(isInPlayer)
    }

    setOnClickListener {
        // Checks run in a fixed order: missing POST_NOTIFICATIONS permission on Android 13+ hands
        // off to onPermission, then a logged-out user gets the RegisterSheet, then an event whose
        // isAvailable is not true (null included) gets the RenewSheet; only after all three does
        // the click toggle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                activity.applicationContext,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        )
            onPermission?.invoke()
        else if (PreferenceHelper.token == "") {
            if (activity.supportFragmentManager.findFragmentByTag(RegisterSheet::class.java.name) == null)
                RegisterSheet(null).show(
                    activity.supportFragmentManager,
                    RegisterSheet::class.java.name
                )
        } else if (eventItem.isAvailable != true) {
            if (activity.supportFragmentManager.findFragmentByTag(RenewSheet::class.java.name) == null)
                RenewSheet().show(activity.supportFragmentManager, RenewSheet::class.java.name)
        } else if (noteEnabled == true) {
            // Turning off: the String? passed to the success handler becomes the snackbar text,
            // falling back to the success string.
            val disable: suspend (String?) -> Unit = { it: String? ->
                disableNotify(isInPlayer)
                noteEnabled = false
                showResult(
                    activity, it ?: context.getString(R.string.success),
                    isInPlayer, false
                )
                onResult?.invoke(false)
                Unit
            }
            // The Int? passed to the failure handler keeps the enabled look; 403 also opens the
            // RenewSheet.
            val enable: suspend (Int?) -> Unit = { it: Int? ->
                setupNotify(isInPlayer)
                noteEnabled = true
                onResult?.invoke(true)
                if (it == 403) {
                    if (activity.supportFragmentManager.findFragmentByTag(RenewSheet::class.java.name) == null)
                        RenewSheet().show(activity.supportFragmentManager, RenewSheet::class.java.name)
                }
                Unit
            }
            SubscriptionHelper.disableNotification(
                eventId = eventId,
                onSuccess = disable,
                onFail = enable
            )
        } else {
            // Turning on: success shows a snackbar anchored above the bottom nav outside the
            // player, with an undo action.
            val enable: suspend (String?) -> Unit = { it: String? ->
                setupNotify(isInPlayer)
                noteEnabled = true
                onResult?.invoke(true)
                val snackBar = Snackbar.make(
                    activity.findViewById(android.R.id.content),
                    it ?: context.getString(R.string.success),
                    Snackbar.LENGTH_SHORT
                )
                    .setAnchorView(
                        if (!isInPlayer) activity.findViewById(R.id.bottomNav)
                        else null
                    )
                snackBar.resetMargin(false)
                snackBar.setAction(R.string.undo) {
                    // Undo sends disableNotification again; unlike the normal disable path it
                    // shows no result snackbar.
                    val disable: suspend (String?) -> Unit = { _: String? ->
                        disableNotify(isInPlayer)
                        noteEnabled = false
                        onResult?.invoke(false)
                    }
                    // If the undo request fails, the enabled look and flag are put back, with the
                    // RenewSheet on 403.
                    val enableAgain: suspend (Int?) -> Unit = { it: Int? ->
                        setupNotify(isInPlayer)
                        noteEnabled = true
                        onResult?.invoke(true)
                        if (it == 403) {
                            if (activity.supportFragmentManager.findFragmentByTag(RenewSheet::class.java.name) == null)
                                RenewSheet().show(
                                    activity.supportFragmentManager,
                                    RenewSheet::class.java.name
                                )
                        }
                    }
                    SubscriptionHelper.disableNotification(
                        eventId = eventId,
                        onSuccess = disable,
                        onFail = enableAgain
                    )
                }
                snackBar.show()
            }
            // A notifyEvent failure reverts to the disabled look and flag, with the RenewSheet on
            // 403.
            val disable: suspend (Int?) -> Unit = { it: Int? ->
                disableNotify(isInPlayer)
                noteEnabled = false
                onResult?.invoke(false)
                if (it == 403) {
                    if (activity.supportFragmentManager.findFragmentByTag(RenewSheet::class.java.name) == null)
                        RenewSheet().show(activity.supportFragmentManager, RenewSheet::class.java.name)
                }
                Unit
            }
            SubscriptionHelper.notifyEvent(
                eventItem,
                onFail = disable,
                onSuccess = enable
            )
        }
    }
}

/**
 * Paints the enabled look. The normal variant changes only tint and background and leaves the
 * text; the mini variant changes only the text. Both get the filled bell.
 */
fun MaterialButton.setupNotify(
    isMini: Boolean,
) {
    if (!isMini) {
        iconTint = ContextCompat.getColorStateList(
            context,
            R.color.checked_button_icon_color
        )
        setBackgroundColor(
            MimeTypeResolver.getColor(
                context,
                R.attr.colorDarkGray,
                0
            )
        )
    } else
        text = context.getString(R.string.notify_on)
    setIconResource(R.drawable.ic_notifications_filled)
}

/**
 * Paints the disabled look, mirroring setupNotify: unchecked tint, add-alert icon and colorPrimary
 * background in the normal variant; bell icon and off text in the mini variant.
 */
fun MaterialButton.disableNotify(
    isMini: Boolean,
) {
    if (!isMini) {
        iconTint = ContextCompat.getColorStateList(
            context,
            R.color.unchecked_button_icon_color
        )

        setIconResource(R.drawable.ic_add_alert)
        setBackgroundColor(
            MimeTypeResolver.getColor(
                context,
                R.attr.colorPrimary,
                0
            )
        )
    } else {
        setIconResource(R.drawable.ic_notification_bell)
        text = context.getString(R.string.notify_off)
    }
}

/**
 * Shows a short snackbar on the activity content view. It is anchored above the bottomNav view
 * only when both isInPlayer and isMini are false, and resetMargin(false) is applied before it is
 * shown.
 */
fun showResult(
    activity: FragmentActivity,
    message: String,
    isInPlayer: Boolean,
    isMini: Boolean
) {
    Snackbar.make(
        activity.findViewById(android.R.id.content),
        message,
        Snackbar.LENGTH_SHORT
    )
        .setAnchorView(
            if (!isInPlayer && !isMini) activity.findViewById(R.id.bottomNav)
            else null
        )
        .apply { resetMargin(false) }
        .show()
}
