package tm.jan.beletvideo.extensions

import android.content.Context
import android.content.res.Resources

/**
 * Density-independent pixels to pixels, with the system display density (e.g. 10f is 30 px at
 * density 3).
 */
fun Float.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

@JvmName("dpToPxOf")
fun dpToPx(dp: Float): Int = dp.dpToPx()

/**
 * Pixels to density-independent pixels.
 */
fun Float.pxToDp(): Int = (this / Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/**
 * Density-independent pixels to pixels, with the density of [context].
 */
fun Int.dp(context: Context): Int = (this * context.resources.displayMetrics.density + 0.5f).toInt()
