/*
 * Controls the screen brightness of one activity's window rather than the system setting.
 * setBrightnessWithScale maps a gesture value onto the window's 0 to 1 brightness, and
 * resetToSystemBrightness remembers the current override in savedBrightness before letting the
 * system take over again.
 */
package tm.jan.beletvideo.helpers

import android.view.Window
import android.view.WindowManager

import androidx.fragment.app.FragmentActivity

import tm.jan.beletvideo.extensions.normalize

class BrightnessHelper(
    activity: FragmentActivity
) {
    val window: Window = activity.window
    val maxBrightness = 1f

    /**
     * Captured when the helper is built, so it may already hold -1 if the window was following the
     * system.
     */
    var savedBrightness = window.attributes.screenBrightness

    /**
     * Value is expected in 0 to scale, and normalize places it on 0 to maxBrightness.
     */
    fun setBrightnessWithScale(value: Float, scale: Float) {
        val brightnessScale = normalize(
            value = value,
            min = 0f,
            max = scale,
            minScale = 0f,
            maxScale = maxBrightness
        )
        // The attributes object is edited and then reassigned, because the window applies the
        // change only when its attributes are set again.
        val layoutParams: WindowManager.LayoutParams = window.attributes
        layoutParams.screenBrightness = brightnessScale
        window.attributes = layoutParams
    }

    fun resetToSystemBrightness(save: Boolean) {
        // A second reset without save sees -1 and keeps the earlier saved level instead of
        // overwriting it with -1.
        if (save || window.attributes.screenBrightness != -1f)
            savedBrightness = window.attributes.screenBrightness
        val layoutParams = window.attributes
        // -1 lets the window follow the system brightness again
        layoutParams.screenBrightness = -1f
        window.attributes = layoutParams
    }
}
