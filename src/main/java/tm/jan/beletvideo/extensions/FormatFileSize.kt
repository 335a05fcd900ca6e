package tm.jan.beletvideo.extensions

import java.util.Locale
import kotlin.math.pow

/**
 * A byte count in the largest fitting unit, e.g. 1536 as "1.5 KB"; [decimals] digits after the
 * point (one when null).
 */
fun formatFileSize(bytes: Long, decimals: Int?): String {
    val units = arrayOf("B", "KB", "MB", "GB", "TB")
    var unit = 0
    while (unit < units.lastIndex && bytes >= 1024.0.pow(unit + 1)) unit++
    return String.format(Locale.getDefault(), "%.${decimals ?: 1}f %s", bytes / 1024.0.pow(unit), units[unit])
}
