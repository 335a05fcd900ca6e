/*
 * Stores a time of day as a string in PreferenceHelper under the preference key, defaulting to
 * "12:00", and shows that string as the summary. A click opens a Material time picker that starts
 * at the stored time and uses the device's 12- or 24-hour setting. Confirming writes the chosen
 * time back and refreshes the summary.
 */
package tm.jan.beletvideo.ui.views

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet

import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference

import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.alderia.R

import java.time.LocalTime

import tm.jan.beletvideo.helpers.PreferenceHelper

class TimePickerPreference(context: Context, attrs: AttributeSet) : Preference(context, attrs) {

    override fun getSummary(): CharSequence {
        return PreferenceHelper.getString(key, "12:00")
    }

    override fun onClick() {
        // LocalTime.parse expects ISO text such as "08:30" and throws DateTimeParseException if
        // the stored string is in any other form.
        val time = LocalTime.parse(PreferenceHelper.getString(key, "12:00"))
        val title = when (key) {
            "notification_start_time" -> R.string.start_time
            "notification_end_time" -> R.string.end_time
            else -> R.string.notification_title
        }
        val is24Hour = DateFormat.is24HourFormat(context)
        val timePicker = MaterialTimePicker.Builder()
            .setTimeFormat(if (is24Hour) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H)
            .setHour(time.hour)
            .setMinute(time.minute)
            .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
            .setTitleText(title)
            .build()

        timePicker.addOnPositiveButtonClickListener {
            // The modulo keeps the hour within 0..23, which is the range LocalTime.of accepts.
            val hour = timePicker.hour % 24
            // minutes work same way, so applying modulo is unnecessary
            val minute = timePicker.minute
            // With zero seconds, toString gives "HH:mm", so 7 and 5 become "07:05", which parse at
            // click time reads back.
            val minutes = LocalTime.of(hour, minute).toString()
            PreferenceHelper.putString(key, minutes)
            summary = minutes
        }
        // The cast requires the preference to be hosted in an AppCompatActivity. Any other context
        // throws ClassCastException.
        timePicker.show((context as AppCompatActivity).supportFragmentManager, null)
    }
}
