/*
 * These extensions turn a MaterialButton into a subscribe/subscribed toggle for one channel and
 * set up what a click on it does. setupSubscription picks the first look from isSubscribed, then
 * installs a click listener. Without a token the listener opens a register prompt. If subscribed,
 * it opens a sheet of notification and unsubscribe options; otherwise it subscribes at once. Each
 * change updates the button, the count ticker and onResult right away, and the callback handed to
 * SubscriptionHelper puts the earlier look and count back. The setupSubscribe and setupUnsubscribe
 * helpers reset colors and text, so they can be called again on each toggle.
 */
package tm.jan.beletvideo.extensions

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.alderia.R
import tm.jan.beletvideo.enums.OptionType
import tm.jan.beletvideo.helpers.Localization
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.helpers.SubscriptionHelper
import tm.jan.beletvideo.ui.dialogs.RegisterDialog
import tm.jan.beletvideo.ui.sheets.BaseBottomSheet
import tm.jan.beletvideo.ui.stateModel.BottomSheetItem
import tm.jan.beletvideo.ui.views.ticker.TickerView
import tm.jan.beletvideo.util.TextUtil

/**
 * The bell-off icon is shown only while channelId is in the ignorable-notification preference;
 * otherwise the normal bell is used.
 */
fun MaterialButton.setupNotification(channelId: String) {
    setIconResource(
        if (PreferenceHelper.isChannelNotificationIgnorable(channelId)) R.drawable.ic_notifications_off
        else R.drawable.ic_notifications,
    )
}

fun MaterialButton.setupSubscribe(
    channelId: String,
    showText: Boolean,
    isWrapped: Boolean,
    isFullscreen: Boolean
) {
    if (!isFullscreen) {
        setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.secondary_def
            )
        )
        setTextColor(
            ContextCompat.getColor(
                context,
                R.color.base_white
            )
        )
    } else {
        setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.secondary_def
            )
        )
        setTextColor(
            ContextCompat.getColor(
                context,
                R.color.base_white
            )
        )
    }
    // Without text, an empty label is passed and the wrapped flag is forced to true; with text,
    // the subscribed string is passed with the caller's isWrapped.
    text = if (!showText) {
        TextUtil.setSubscribed(context, "", true)
    } else {
        TextUtil.setSubscribed(
            context,
            context.getString(R.string.subscribed),
            isWrapped,
        )
    }
    // The icon is set last, so after subscribe styling the bell reflects the current notification
    // preference.
    setupNotification(channelId)
}

fun MaterialButton.setupSubscription(
    activity: FragmentActivity,
    channelId: String?,
    subCountView: TickerView? = null,
    subsCount: Long? = null,
    isSubscribed: Boolean?,
    isWrapped: Boolean = false,
    showText: Boolean = false,
    isFullscreen: Boolean = false,
    isInPlayer: Boolean = false,
    onResult: ((Boolean) -> Unit)? = null
) {
    // A null channel returns before any styling or listener is set, so any listener set earlier
    // stays in place.
    if (channelId == null) return

    // These locals are captured by the click listener and persist across clicks, so each click
    // starts from the state left by the one before it.
    var subscribed = isSubscribed
    var fakeSubCount = subsCount

    // A wrapped button always shows its text, even when showText is false.
    val displayText = showText || isWrapped

    // A null isSubscribed is treated like false and gets the unsubscribed look.
    when (subscribed) {
        true -> setupSubscribe(channelId, displayText, isWrapped, isFullscreen)
        else -> setupUnsubscribe(isFullscreen)
    }

    setOnClickListener {
        // An empty token leads to the register dialog only; the subscription state and count are
        // left unchanged.
        if (PreferenceHelper.token.isEmpty()) {
            RegisterDialog(
                channelId = channelId,
                titleRes = R.string.reg_sub_channel_title,
                messageRes = R.string.reg_sub_channel_desc,
            ).show(activity.supportFragmentManager, RegisterDialog::class.java.name)
        } else {
            if (subscribed == true) {
                // Read once when the sheet is built: each value lambda returns "" for the option
                // that matches this snapshot and null for the other.
                val isIgnoreable =
                    PreferenceHelper.isChannelNotificationIgnorable(channelId)
                val items = mutableListOf(
                    BottomSheetItem(
                        title = context.getString(R.string.all),
                        icon = R.drawable.ic_notifications,
                        value = { if (isIgnoreable) null else "" },
                    ) {
                        // Removes channelId from the stored list and writes the rest back
                        // comma-joined; for example, stored [a, b] with channelId b is saved as
                        // "a".
                        val set = PreferenceHelper.ignorableNotificationChannels
                        val newSet = set.toMutableList()
                        if (newSet.contains(channelId)) newSet.remove(channelId)
                        val editor = PreferenceHelper.settings.edit()
                        editor.putString(
                            "ignored_notification_channels",
                            newSet.joinToString(",")
                        )
                        editor.apply()
                        // The button's bell icon is refreshed from the preference that was just
                        // written.
                        setupNotification(channelId)
                        showSnack(activity, R.string.notification_settings, isInPlayer, isFullscreen)
                    },
                    BottomSheetItem(
                        title = context.getString(R.string.none),
                        icon = R.drawable.ic_notifications_off,
                        value = { if (isIgnoreable) "" else null },
                    ) {
                        PreferenceHelper.addToIgnorableNotificationChannel(channelId)
                        setupNotification(channelId)
                        showSnack(activity, R.string.notification_settings_off, isInPlayer, isFullscreen)
                    },
                    BottomSheetItem(
                        title = context.getString(R.string.unsubscribe),
                        icon = R.drawable.ic_unsubscribe,
                        type = OptionType.DEFAULT
                    ) {
                        // Restores the subscribed state when invoked by SubscriptionHelper
                        SubscriptionHelper.unsubscribe(channelId) {
                            // The rollback shows the original subsCount, not the lowered one, and
                            // resets fakeSubCount so the next change starts from subsCount.
                            if (subCountView != null) {
                                subCountView.setPreferredScrollingDirection(TickerView.ScrollingDirection.UP)
                                val text = if (isInPlayer) formatShort(subCountView.context, subsCount)
                                else Localization.shortSubscriberCount(subCountView.context, subsCount)
                                subCountView.setText(text, true)
                            }
                            setupSubscribe(channelId, displayText, isWrapped, isFullscreen)
                            fakeSubCount = subsCount
                            subscribed = true
                            onResult?.invoke(true)
                        }
                        // Starts from the last shown count, then subsCount, then 0, and clamps at
                        // 0; with both null, 0 - 1 becomes 0.
                        val newCount = ((fakeSubCount ?: subsCount ?: 0L) - 1L).coerceAtLeast(0L)
                        fakeSubCount = newCount
                        if (subCountView != null) {
                            // DOWN for a falling count and UP for a rising one, so the ticker's
                            // scroll direction matches the change.
                            subCountView.setPreferredScrollingDirection(TickerView.ScrollingDirection.DOWN)
                            val text = if (isInPlayer) formatShort(subCountView.context, newCount)
                            else Localization.shortSubscriberCount(subCountView.context, newCount)
                            subCountView.setText(text, true)
                        }
                        setupUnsubscribe(isFullscreen)
                        // With subscribed false, the next click takes the subscribe branch and
                        // shows no sheet.
                        subscribed = false
                        onResult?.invoke(false)
                    }
                )
                val sheet = BaseBottomSheet()
                sheet.title = context.getString(R.string.notifications)
                sheet.setItems(items, null)
                // The sheet is shown only when no fragment with this tag already exists, so a
                // second quick tap does not open another one.
                if (activity.supportFragmentManager.findFragmentByTag(
                        BaseBottomSheet::class.java.name
                    ) == null
                ) sheet.show(
                    activity.supportFragmentManager,
                    BaseBottomSheet::class.java.name
                )
            } else {
                // Restores the unsubscribed state when invoked by SubscriptionHelper
                SubscriptionHelper.subscribe(channelId) {
                    // This undo mirrors the unsubscribe one: it shows subsCount again and sets
                    // subscribed back to false.
                    if (subCountView != null) {
                        subCountView.setPreferredScrollingDirection(TickerView.ScrollingDirection.DOWN)
                        val text = if (isInPlayer) formatShort(subCountView.context, subsCount)
                        else Localization.shortSubscriberCount(subCountView.context, subsCount)
                        subCountView.setText(text, true)
                    }
                    setupUnsubscribe(isFullscreen)
                    fakeSubCount = subsCount
                    subscribed = false
                    onResult?.invoke(false)
                }
                // For example, with fakeSubCount null and subsCount 41, the ticker shows 42 at
                // once; a second subscribe after a rollback starts from 41 again.
                val newCount = (fakeSubCount ?: subsCount ?: 0L) + 1L
                fakeSubCount = newCount
                if (subCountView != null) {
                    subCountView.setPreferredScrollingDirection(TickerView.ScrollingDirection.UP)
                    val text = if (isInPlayer) formatShort(subCountView.context, newCount)
                    else Localization.shortSubscriberCount(subCountView.context, newCount)
                    subCountView.setText(text, true)
                }
                setupSubscribe(channelId, displayText, isWrapped, isFullscreen)
                subscribed = true
                onResult?.invoke(true)
            }
        }
    }
}

/**
 * When not fullscreen, the unsubscribed look uses the primary color; in fullscreen it uses the
 * same secondary color as the subscribed look.
 */
fun MaterialButton.setupUnsubscribe(isFullscreen: Boolean) {
    if (!isFullscreen) {
        setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.primary_def
            )
        )
        setTextColor(
            ContextCompat.getColor(
                context,
                R.color.base_white
            )
        )
    } else {
        setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.secondary_def
            )
        )
        setTextColor(
            ContextCompat.getColor(
                context,
                R.color.base_white
            )
        )
    }
    text = context.getString(R.string.subscribe)
    // Both the Material icon and the compound drawables are cleared, so the bell set by
    // setupNotification does not stay on a Subscribe button.
    icon = null
    setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
}

fun showSnack(activity: FragmentActivity, messageRes: Int, isInPlayer: Boolean, isFullscreen: Boolean) {
    // The snackbar is attached to the activity's content root, so it needs no view from the
    // caller.
    val snack = Snackbar.make(
        activity.findViewById(android.R.id.content),
        messageRes,
        Snackbar.LENGTH_SHORT
    )

    // It is anchored to the bottom navigation only outside the player and fullscreen; otherwise
    // the anchor is null and no view is used.
    snack.anchorView = if (!isInPlayer && !isFullscreen) activity.findViewById<View>(R.id.bottomNav) else null

    snack.resetMargin(false)
    snack.show()
}
