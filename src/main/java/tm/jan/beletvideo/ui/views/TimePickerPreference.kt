package tm.jan.beletvideo.ui.views

import android.content.Context
import android.os.Bundle
import android.text.format.DateFormat
import android.util.AttributeSet

import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference

import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.google.android.material.timepicker.TimeModel
import com.alderia.R

import `j$`.time.LocalTime

import java.util.Calendar

import tm.jan.beletvideo.helpers.PreferenceHelper

class TimePickerPreference(context: Context, attrs: AttributeSet) : Preference(context, attrs) {

    override fun getSummary(): CharSequence {
        return PreferenceHelper.getString(key, "12:00")
    }

    override fun onClick() {
        val time = LocalTime.parse(PreferenceHelper.getString(key, "12:00"))
        val title = when (key) {
            "notification_start_time" -> R.string.start_time
            "notification_end_time" -> R.string.end_time
            else -> R.string.notification_title
        }
        val timeModel = TimeModel()

        val is24Hour = DateFormat.is24HourFormat(context)
        val hour = timeModel.hour
        val minute = timeModel.minute

        val newModel = TimeModel(if (is24Hour) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H)
        newModel.setMinute(minute)
        newModel.period = if (hour >= 12) Calendar.PM else Calendar.AM
        newModel.hour = hour

        val hour24 = time.hour
        newModel.period = if (hour24 < 12) Calendar.AM else Calendar.PM
        newModel.hour = hour24
        newModel.setMinute(time.minute)

        val timePicker = MaterialTimePicker()
        timePicker.arguments = Bundle().apply {
            putParcelable("TIME_PICKER_TIME_MODEL", newModel)
            putInt("TIME_PICKER_INPUT_MODE", MaterialTimePicker.INPUT_MODE_CLOCK)
            putInt("TIME_PICKER_TITLE_RES", title)
            putInt("TIME_PICKER_POSITIVE_BUTTON_TEXT_RES", 0)
            putInt("TIME_PICKER_NEGATIVE_BUTTON_TEXT_RES", 0)
            putInt("TIME_PICKER_OVERRIDE_THEME_RES_ID", 0)
        }


        timePicker.addOnPositiveButtonClickListener {
            val hour = timePicker.hour % 24
            // minutes work same way, so applying modulo is unnecessary
            val minute = timePicker.minute
            val minutes = LocalTime.of(hour, minute).toString()
            PreferenceHelper.putString(key, minutes)
            summary = minutes
        }
        timePicker.show((context as AppCompatActivity).supportFragmentManager, null)
    }
}
