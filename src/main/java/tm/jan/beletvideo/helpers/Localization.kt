/*
 * Formats dates, durations, counts and joined info strings for display in the app's chosen
 * language, and applies that language to the process. Most methods read the "language" preference
 * through PreferenceHelper and turn it into a Locale the same way: "sys" keeps the device locale,
 * a value with a dash is split into language and region, and anything else is a bare language.
 * Date strings go through dateStringToLong, which falls back to the current time, before reaching
 * the relative or pattern formatters. Count labels go through getQuantity, which picks a plural
 * form from one number and prints a separately formatted string.
 */
package tm.jan.beletvideo.helpers

import android.content.Context
import android.icu.text.RelativeDateTimeFormatter
import android.icu.text.RelativeDateTimeFormatter.Direction
import android.os.Build
import android.text.TextUtils
import android.text.format.DateUtils
import androidx.core.app.LocaleManagerCompat
import androidx.core.math.MathUtils

import com.alderia.R

import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs

import org.ocpsoft.prettytime.PrettyTime
import org.ocpsoft.prettytime.units.Day
import org.ocpsoft.prettytime.units.Hour
import org.ocpsoft.prettytime.units.JustNow
import org.ocpsoft.prettytime.units.Minute
import org.ocpsoft.prettytime.units.Month
import org.ocpsoft.prettytime.units.Second
import org.ocpsoft.prettytime.units.Week
import org.ocpsoft.prettytime.units.Year

import tm.jan.beletvideo.extensions.formatCount
import tm.jan.beletvideo.extensions.formatShort

object Localization {
    /**
     * Languages accepted from the device when the preference is "sys"; getAppLocale and
     * getPreferredLanguage replace any other device language with Turkmen in Turkmenistan, while
     * updateLanguage does not consult this list.
     */
    val sysLanguages = listOf("en", "ru", "tk")
    val trackLanguages = listOf("en", "ru", "tk", "tr", "uz")

    /**
     * Keeps empty arguments, so ("a", "", "b") gives "a •  • b", whereas concatenateInfos drops
     * them and gives "a • b".
     */
    fun altConcatenateInfos(vararg infos: String): String {
        val infosArray = infos.toList()
        return infosArray.joinToString(" • ")
    }

    fun concatenateInfos(vararg infos: String): String {
        val infosArray = infos.filterNot { TextUtils.isEmpty(it) }
        return infosArray.joinToString(" • ")
    }

    /**
     * The pattern expects date, time, a numeric zone offset and a literal trailing "UTC"; the
     * parsed offset decides the instant. Null, empty or unparseable input returns the current
     * time, so callers show such values as "now".
     */
    fun dateStringToLong(stringDate: String?): Long {
        val standardDateFormat =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z 'UTC'", Locale.getDefault())
        standardDateFormat.timeZone = TimeZone.getTimeZone(ZoneId.systemDefault())

        return try {
            standardDateFormat.parse(stringDate ?: "")?.time ?: System.currentTimeMillis()
        } catch (e: ParseException) {
            System.currentTimeMillis()
        }
    }

    /**
     * Always phrased as future time ("in …"), and because both differences are absolute, past
     * timestamps also read as future. Example: 14 months apart gives yearsDifference 1 and "in 1
     * year"; 11 months gives "in 11 months".
     */
    fun formatRelativeDate(context: Context, timestamp: Long): String {
        val localDate = LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp), ZoneId.systemDefault())
        val currentDate = LocalDateTime.now()
        val monthsDifference = abs(ChronoUnit.MONTHS.between(localDate, currentDate))
        return if (monthsDifference > 0) {
            val yearsDifference = monthsDifference / 12
            // RelativeDateTimeFormatter exists only from API 24; older devices fall back to the
            // app's plural resources.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val pair = if (yearsDifference > 0) RelativeDateTimeFormatter.RelativeUnit.YEARS to yearsDifference
                else RelativeDateTimeFormatter.RelativeUnit.MONTHS to monthsDifference
                RelativeDateTimeFormatter
                    .getInstance()
                    .format(
                        pair.second.toDouble(),
                        Direction.NEXT,
                        pair.first
                    )
            } else {
                // The count serves both to choose the plural form and as the format argument.
                val pair = if (yearsDifference > 0) R.plurals.years_in to yearsDifference
                else R.plurals.months_in to monthsDifference
                context.resources.getQuantityString(
                    pair.first,
                    pair.second.toInt(),
                    pair.second
                )
            }
        } else {
            // Under a month, the resolution is chosen so DateUtils prints weeks when at least a
            // week apart, days when at least 12 hours apart, and otherwise the finest unit it
            // picks itself.
            val weeksDifference = abs(ChronoUnit.WEEKS.between(localDate, currentDate))
            val halfDaysDifference = abs(ChronoUnit.HALF_DAYS.between(localDate, currentDate))
            val minResolution = if (weeksDifference > 0) {
                DateUtils.WEEK_IN_MILLIS
            } else if (halfDaysDifference > 0) {
                DateUtils.DAY_IN_MILLIS
            } else {
                0L
            }
            val relativeDate = DateUtils.getRelativeTimeSpanString(
                timestamp,
                System.currentTimeMillis(),
                minResolution
            )
            relativeDate.toString()
        }
    }

    /**
     * Parses the string as UTC, shifts the instant five hours earlier and lets PrettyTime phrase
     * the age in the app locale. A null or unparseable string throws ParseException, and a null
     * parse result fails at the non-null assertion; both are caught and give an empty string.
     */
    fun getAgeDateFromString(stringDate: String?): String {
        val standardDateFormat =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z 'UTC'", Locale.getDefault())
        standardDateFormat.timeZone = TimeZone.getTimeZone("UTC")

        return try {
            val timeStamp = with(standardDateFormat.parse(stringDate ?: "")?.time) {
                this?.minus(TimeUnit.HOURS.toMillis(5L))
            }
            val currentLocale = getAppLocale()
            val prettyTime =
                PrettyTime().apply {
                    setLocale(currentLocale)
                    // Only these units are registered, so ages beyond a year are still expressed
                    // in years.
                    setUnits(
                        JustNow(),
                        Second(),
                        Minute(),
                        Hour(),
                        Day(),
                        Week(),
                        Month(),
                        Year()
                    )
                }
            return prettyTime.format(Date(timeStamp!!))
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * A dashed preference is split into language and region with every "r" removed from the
     * region, so "pt-rBR" becomes language "pt", region "BR"; parts after a second dash are
     * ignored.
     */
    fun getAppLocale(): Locale {
        val preference = PreferenceHelper.getString("language", "sys")
        val currentLocale = if (preference == "sys") {
            val locale = Locale.getDefault()
            val language = locale.language
            if (sysLanguages.contains(language)) locale
            else Locale("tk", "tm")
        } else if (preference.contains("-")) {
            val locale = preference.split("-")
            Locale(locale[0], locale[1].replace("r", ""))
        } else {
            Locale(preference)
        }
        return currentLocale
    }

    /**
     * Goes through dateStringToLong, so a bad date string formats the current time; an invalid
     * pattern makes ofPattern throw.
     */
    fun getDateWithPattern(dateString: String?, pattern: String): String {
        val date = dateStringToLong(dateString)
        val dtFormatter = DateTimeFormatter.ofPattern(pattern).withLocale(getAppLocale())
        val thatDate =
            LocalDateTime.ofInstant(Instant.ofEpochMilli(date), ZoneId.systemDefault())
        return thatDate.format(dtFormatter)
    }

    fun getDateWithPattern(timestamp: Long, pattern: String): String {
        val dtFormatter = DateTimeFormatter.ofPattern(pattern).withLocale(getAppLocale())
        val thatDate =
            LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp), ZoneId.systemDefault())
        return thatDate.format(dtFormatter)
    }

    /**
     * Example: 3725 seconds gives 1:02:05 and 125 gives 2:05; any negative input gives "0:00".
     * Locale.US keeps the digits ASCII whatever the app language.
     */
    fun getDurationString(sec: Long): String {
        val hours = sec / 3600
        val remainder = sec % 3600
        val minutes = remainder / 60
        val seconds = remainder % 60

        return when {
            sec < 0 -> "0:00"
            hours > 0 -> String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
            else -> String.format(Locale.US, "%d:%02d", minutes, seconds)
        }
    }


    /**
     * The whole seconds of a position in milliseconds, as the preview image of a stream is asked for.
     */
    fun provideSTimestampString(timestamp: Long): String = (timestamp / 1000).toString()

    /**
     * Resolves the locale with the same rules as getAppLocale but returns only the language code,
     * so an unsupported device language yields "tk".
     */
    fun getPreferredLanguage(): String {
        val preference = PreferenceHelper.getString("language", "sys")
        val currentLocale = if (preference == "sys") {
            val locale = Locale.getDefault()
            val language = locale.language
            if (sysLanguages.contains(language)) locale
            else Locale("tk", "tm")
        } else if (preference.contains("-")) {
            val locale = preference.split("-")
            Locale(locale[0], locale[1].replace("r", ""))
        } else {
            Locale(preference)
        }
        return currentLocale.language
    }

    /**
     * The quantity only chooses the plural form and quantityString is the text inserted into it,
     * so the form can follow the raw count while the shown number is formatted or abbreviated.
     */
    fun getQuantity(
        context: Context,
        resId: Int,
        quantity: Long,
        quantityString: String
    ): String {
        val quantityInt = MathUtils.clamp(quantity.toInt(), Int.MIN_VALUE, Int.MAX_VALUE)
        return context.resources.getQuantityString(resId, quantityInt, quantityString)
    }

    /**
     * Unlike getQuantity, the same integer both selects the form and is printed.
     */
    fun getResQuantity(context: Context, resId: Int, quantity: Long): String {
        val quantityInt = MathUtils.clamp(quantity.toInt(), Int.MIN_VALUE, Int.MAX_VALUE)
        return context.resources.getQuantityString(resId, quantityInt, quantityInt)
    }

    /**
     * Null is printed as zero, with grouping and digits taken from the app locale.
     */
    fun localizeNumber(number: Long?): String {
        val currentLocaleFormat = NumberFormat.getInstance(getAppLocale())
        return currentLocaleFormat.format(number ?: 0L)
    }

    fun localizeSubscriberCount(context: Context, subscriberCount: Long?): String {
        return getQuantity(
            context = context,
            resId = R.plurals.subscriber_count,
            quantity = subscriberCount ?: 0,
            quantityString = localizeNumber(subscriberCount)
        )
    }

    fun localizeWatchCount(context: Context, watchCount: Long?): String {
        return getQuantity(
            context = context,
            resId = R.plurals.watch_count,
            quantity = watchCount ?: 0,
            quantityString = localizeNumber(watchCount)
        )
    }

    /**
     * Unlike formatRelativeDate this uses signed differences, so future dates give a negative
     * month count and go to the DateUtils branch; past dates are phrased as "… ago". Example: 25
     * months back gives yearsDifference 2 and "2 years ago".
     */
    fun reFormatRelativeDate(context: Context, date: String?): CharSequence {
        val localDate = dateStringToLong(date)
        val dt = LocalDateTime.ofInstant(Instant.ofEpochMilli(localDate), ZoneId.systemDefault())
        val currentDate = LocalDateTime.now()
        val monthsDifference = dt.until(currentDate, ChronoUnit.MONTHS)
        if (monthsDifference > 0) {
            val yearsDifference = monthsDifference / 12
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val pair = if (yearsDifference > 0) RelativeDateTimeFormatter.RelativeUnit.YEARS to yearsDifference
                else RelativeDateTimeFormatter.RelativeUnit.MONTHS to monthsDifference
                RelativeDateTimeFormatter.getInstance().format(
                    pair.second.toDouble(),
                    Direction.LAST,
                    pair.first
                )
            } else {
                val pair = if (yearsDifference > 0) R.plurals.years_ago to yearsDifference
                else R.plurals.months_ago to monthsDifference
                context.resources.getQuantityString(
                    pair.first,
                    pair.second.toInt(),
                    pair.second
                )
            }
        } else {
            val weeksDifference = dt.until(currentDate, ChronoUnit.WEEKS)
            // Under a month, DateUtils is held to week resolution once a full week has passed;
            // otherwise it chooses its own unit.
            val minResolution = if (weeksDifference > 0) DateUtils.WEEK_IN_MILLIS else 0L
            return DateUtils.getRelativeTimeSpanString(
                localDate,
                System.currentTimeMillis(),
                minResolution
            )
        }
    }

    /**
     * In this and the following short count methods, the plural form follows formatCount's result
     * while the printed text comes from formatShort.
     */
    fun shortSubscriberCount(context: Context, subscriberCount: Long?): String {
        return getQuantity(
            context = context,
            resId = R.plurals.subscriber_count,
            quantity = formatCount(subscriberCount),
            quantityString = formatShort(context, subscriberCount)
        )
    }

    fun shortVideoCount(context: Context, videoCount: Long?): String {
        return getQuantity(
            context = context,
            resId = R.plurals.video_count,
            quantity = formatCount(videoCount),
            quantityString = formatShort(context, videoCount)
        )
    }

    fun shortViewCount(context: Context, viewCount: Long?): String {
        return getQuantity(
            context = context,
            resId = R.plurals.view_count,
            quantity = formatCount(viewCount),
            quantityString = formatShort(context, viewCount)
        )
    }

    fun shortWatchCount(context: Context, watchCount: Long?): String {
        return getQuantity(
            context = context,
            resId = R.plurals.watch_count,
            quantity = formatCount(watchCount),
            quantityString = formatShort(context, watchCount)
        )
    }

    /**
     * Resolves the locale like getAppLocale, except that "sys" takes the first system locale from
     * LocaleManagerCompat unfiltered, falling back to the JVM default when that list is empty.
     */
    fun updateLanguage(context: Context) {
        val preference = PreferenceHelper.getString("language", "sys")
        val currentLocale = if (preference == "sys") {
            val locales = LocaleManagerCompat.getSystemLocales(context)
            val systemLocale = locales[0] ?: Locale.getDefault()
            systemLocale
        } else if (preference.contains("-")) {
            val locale = preference.split("-")
            Locale(locale[0], locale[1].replace("r", ""))
        } else {
            Locale(preference)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale.setDefault(currentLocale)
            val config = context.resources.configuration
            config.setLocale(currentLocale)
            context.createConfigurationContext(config)
        }
        // The new default is what later "sys" lookups in getAppLocale and getPreferredLanguage
        // read back through Locale.getDefault.
        Locale.setDefault(currentLocale)
        val resources = context.resources
        val configuration = resources.configuration
        // Writing the locale into the context's resource configuration and pushing it through
        // updateConfiguration makes resource lookups on that context, such as the plural strings
        // above, use the chosen language.
        configuration.locale = currentLocale
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
