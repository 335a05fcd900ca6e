/*
 * Numeric and list helpers: decimal rounding, suffixed or pluralized number text, null-or-zero
 * checks, and slicing clamped to the list end.
 */
package tm.jan.beletvideo.extensions

import android.content.Context
import com.alderia.R
import kotlin.math.pow
import kotlin.math.roundToInt

fun Float.round(decimals: Int): Float {
    val multiplier = 10.0.pow(decimals)
    return (this * multiplier).roundToInt() / multiplier.toFloat()
}

fun Double.around(context: Context, suffix: String): String {
    val pluralResId = when (suffix) {
        "s" -> R.plurals.seconds
        else -> if (this == this.toLong().toDouble()) {
            // Whole values print without decimals, e.g. 3.0 with "m" gives "3m", while 2.5 gives
            // "2.5m".
            return String.format("%d$suffix", this.toLong())
        } else {
            return String.format("%s$suffix", this)
        }
    }

    return context.resources.getQuantityString(pluralResId, this.toInt(), this.toInt())
}


fun Int?.isNullOrZero() = this == null || this == 0

fun <T> List<T>.safeSlice(
    startIndex: Int,
    endIndex: Int
): List<T> {
    val list = this
    // Only the end is clamped; a start at or past the end yields an empty list.
    val actualEndIndex = if (endIndex > list.size) list.size else endIndex
    return list.slice(startIndex until actualEndIndex)
}
