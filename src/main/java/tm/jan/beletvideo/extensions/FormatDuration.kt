package tm.jan.beletvideo.extensions

import android.widget.TextView
import tm.jan.beletvideo.helpers.Localization

/**
 * Shows a duration in seconds as "m:ss" or "h:mm:ss".
 */
fun TextView.setFormattedDuration(duration: Long) {
    text = Localization.getDurationString(duration)
}
