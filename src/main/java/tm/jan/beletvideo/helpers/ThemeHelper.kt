/*
 * Reads night mode from an activity's configuration, colors the status and navigation bars from
 * theme attributes, and keeps AppCompat's default night mode on; setSystemBarColors relies on
 * isDarkMode to choose the status bar icon style.
 */
package tm.jan.beletvideo.helpers

import android.content.res.Configuration
import android.os.Build
import android.view.Window
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.WindowCompat
import com.google.android.material.color.MaterialColors as MimeTypeResolver
import com.alderia.R
import tm.jan.beletvideo.ui.activities.BaseActivity

object ThemeHelper {
    fun isDarkMode(activity: BaseActivity): Boolean {
        // Masks out only the night bits of uiMode, so both UI_MODE_NIGHT_NO and
        // UI_MODE_NIGHT_UNDEFINED give false.
        return (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    fun setSystemBarColors(activity: BaseActivity, window: Window) {
        val dimColor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || isDarkMode(activity)) {
            R.attr.backgroundDim
        } else {
            R.attr.backgroundDim
        }
        // Resolves the theme attribute against the activity, with 0 as the color when the theme
        // does not define it.
        window.statusBarColor = MimeTypeResolver.getColor(activity, dimColor, 0)

        window.decorView.let {
            // In light mode the status bar switches to dark icons; in dark mode it keeps light
            // icons.
            WindowCompat.getInsetsController(window, it).isAppearanceLightStatusBars = !isDarkMode(activity)
        }
        window.navigationBarColor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || isDarkMode(activity)) {
            MimeTypeResolver.getColor(activity, R.attr.backgroundDim90, 0)
        } else {
            MimeTypeResolver.getColor(activity, R.attr.backgroundDim90, 0)
        }
    }

    /**
     * Forces the app into night mode and applies it to all active activities.
     */
    fun updateTheme() {
        // The app always uses the night theme.
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }
    }
}
