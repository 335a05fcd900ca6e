package tm.jan.beletvideo.ui.fragments

import androidx.core.os.bundleOf

import kotlin.Unit

    /**
     * A callback that stores the notification state in the current event and passes it to the parent fragment
     * manager as a fragment result.
     *
     * @param fragment An instance of the [NewPlayerFragment] object on which this update callback is set
     *
     * @see NewPlayerFragment.eventInfo
     * */

    class NotificationToggle(private val fragment: NewPlayerFragment): (Boolean) -> Unit {
        override fun invoke(enabled: Boolean) {
            // The local event is updated first, so it already matches when the parent receives the
            // result.
            fragment.eventInfo!!.isNotificationEnabled = enabled
            val notifyEvent = bundleOf("event_notify" to enabled)
            // The parent's listener must use "event_notification_key" and read the "event_notify"
            // boolean.
            fragment.parentFragmentManager.setFragmentResult("event_notification_key", notifyEvent)
        }
    }
