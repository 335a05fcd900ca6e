/*
 * Decides whether the present time falls inside the quiet window the user has set in preferences.
 */
package tm.jan.beletvideo.helpers

import java.time.LocalTime

object NotificationHelper {

    fun isSilence(): Boolean {
        val timePicker = PreferenceHelper.getBoolean("notification_time", false)
        if (!timePicker) return false

        val start =
            LocalTime.parse(PreferenceHelper.getString("notification_start_time", "12:00"))
        val end = LocalTime.parse(PreferenceHelper
            .getString("notification_end_time", "12:00"))
        val current = LocalTime.now()

        // When start is after end, the window wraps past midnight. With 22:00 to 07:00, 23:00 is
        // silent and 12:00 is not.
        if (start > end) {
            if (current >= end && current <= start) return false
        } else {
            if (!(current >= start && current <= end)) return false
        }
        return true
    }
}
