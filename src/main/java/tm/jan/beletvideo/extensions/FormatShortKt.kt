/*
 * Formats counts for display: formatShort builds a locale-aware compact string, with manual
 * scaling by powers of 1000 before Android P, and formatCount caps a count at 1000. A null count
 * becomes 0.
 */
package tm.jan.beletvideo.extensions

import android.content.Context
import android.icu.text.CompactDecimalFormat
import android.os.Build
import com.alderia.R
import kotlin.math.pow
import tm.jan.beletvideo.helpers.Localization

fun formatShort(context: Context, number: Long?): String {
    val count = number ?: 0L
    return when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> CompactDecimalFormat.getInstance(
            Localization.getAppLocale(),
            CompactDecimalFormat.CompactStyle.SHORT
        ).format(count)
        else -> {
            // Pre-P fallback: scale by the largest power of 1000 below the count
            val suffix =
                arrayOf("", context.getString(R.string.k_count), context.getString(R.string.m_count), "B", "T")
            for (i in 5 downTo 1) {
                val value = 1000.0.pow(i)
                if (count > value) {
                    // %3.0f rounds to a whole number, so 2,500,000 shows as 3 with the millions
                    // suffix; exactly 1000 stays "1000" because the comparison is strict.
                    return String.format("%3.0f%s", count / value, suffix[i]).trim()
                }
            }
            count.toString()
        }
    }
}

fun formatCount(number: Long?): Long = (number ?: 0L).let { count ->
    if (count >= 1000) 1000L else count
}
