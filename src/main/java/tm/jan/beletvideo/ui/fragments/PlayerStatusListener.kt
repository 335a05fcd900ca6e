package tm.jan.beletvideo.ui.fragments

import java.util.Locale

import com.alderia.R

import tm.jan.beletvideo.helpers.Localization

// Listener for changes in the event's status (live, upcoming)
class PlayerStatusListener(
    private val fragment: NewPlayerFragment
) : Function1<String?, Unit> {
    override fun invoke(status: String?) {
        val isLive = status == "live"
        if (isLive) {
            // Going live cancels any pending upcoming refresh, so the countdown text stops being
            // rescheduled.
            fragment.handler.removeCallbacks(fragment.upcomingRunnable) // Remove the runnable for upcoming event
            fragment.playEvent(null) // Play the event
        } else if (status == "upcoming") {
            fragment.upTime?.let {
                it.text = fragment.getString(
                    R.string.premiere_time,
                    Localization.formatRelativeDate(
                        fragment.requireContext(),
                        Localization.dateStringToLong(fragment.eventInfo.startTime)
                    ).lowercase(Locale.ROOT)
                )
            }
            // Re-posts the upcoming runnable every 30 seconds (30000 ms) while the status stays
            // upcoming; any other status, null included, schedules nothing.
            fragment.handler.postDelayed(
                fragment.upcomingRunnable,
                30000L
            ) // Refresh the upcoming event
        }
    }
}
