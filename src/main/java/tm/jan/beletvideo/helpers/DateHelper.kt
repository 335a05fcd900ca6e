/*
 * Date checks on epoch-millisecond timestamps against the device's current local date and time,
 * with a null timestamp always counting as false. Comparisons are day-exact through LocalDate,
 * except isRecently, which also accepts a window of 12 hours ahead.
 */
package tm.jan.beletvideo.helpers

import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

open class DateHelper {
    companion object {
        fun isToday(date: Long?): Boolean {
            if (date == null) return false
            val currentDate = LocalDate.now()
            val dateObject = LocalDate(date)
            return currentDate.compareTo(dateObject) == 0
        }

        /**
         * True only when date falls exactly on the day `days` from today, not anywhere in between;
         * 0 behaves like isToday and negative values look backward.
         */
        fun inNextDays(days: Int, date: Long?): Boolean {
            if (date == null) return false
            val currentDate = LocalDate.now().let {
                return@let if (days != 0) it.plusDays(days) else it
            }
            val dateObject = LocalDate(date)
            return currentDate.compareTo(dateObject) == 0
        }

        /**
         * True for any time today, or for a time from now up to 12 hours ahead, both ends
         * inclusive; at 22:00, a timestamp of 06:00 tomorrow passes, while one from earlier today
         * passes only through the isToday check.
         */
        fun isRecently(timeInMillis: Long?): Boolean {
            val currentDateTime = LocalDateTime.now()
            if (isToday(timeInMillis)) return true
            if (timeInMillis == null) return false
            val halfCurrentDateTime = currentDateTime.plusHours(12)
            val dateObject = LocalDateTime(timeInMillis!!)
            return dateObject.compareTo(currentDateTime) >= 0 && dateObject.compareTo(
                halfCurrentDateTime
            ) <= 0
        }
    }
}
