/*
 * Resolves a theme attribute, following references, and returns its raw data, which is the color
 * for color attributes.
 */
package tm.jan.beletvideo.extensions

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

fun Context.getThemeColor(@AttrRes colorAttr: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(colorAttr, typedValue, true)
    return typedValue.data
}
