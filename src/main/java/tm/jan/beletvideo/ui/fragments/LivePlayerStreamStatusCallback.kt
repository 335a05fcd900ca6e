/*
 * Reacts to a stream status. On live or tv, it cancels the pending upcoming check and starts
 * playback. On upcoming, it refreshes the premiere label and schedules the check again. Any other
 * status, including null, is ignored.
 */
package tm.jan.beletvideo.ui.fragments

import com.alderia.R
import java.util.Locale
import tm.jan.beletvideo.helpers.Localization

class LivePlayerStreamStatusCallback(private val fragment: LivePlayerFragment) : Function1<String?, Unit> {
    override fun invoke(str: String?) {
        when (str) {
            "live" -> {
                // Removing the pending check first keeps it from firing after playback has
                // started.
                fragment.handler.removeCallbacks(fragment.upcomingRunnable)
                fragment.playStream(null)
            }

            "tv" -> {
                fragment.handler.removeCallbacks(fragment.upcomingRunnable)
                fragment.playStream(null)
            }

            "upcoming" -> {
                // A missing label view skips the text, but the recheck below is still scheduled.
                if (fragment.upTime != null) fragment.upTime!!.text =
                    fragment.getString(
                        R.string.premiere_time,
                        Localization.formatRelativeDate(
                            fragment.requireContext(),
                            Localization.dateStringToLong(fragment.streamInfo.startTime)
                        ).lowercase(Locale.ROOT)
                    )
                // 30 * 1000 = 30000 ms, so the next check runs after 30 seconds.
                fragment.handler.postDelayed(fragment.upcomingRunnable, 30 * 1000L)
            }
        }
    }
}
