package tm.jan.beletvideo.ui.activities

import android.os.Build
import dagger.hilt.android.AndroidEntryPoint

/**
 * Base of the app's activities (their Hilt_ bases extend it).
 */
@AndroidEntryPoint
open class BaseActivity : Hilt_BaseActivity() {
    /**
     * True when the display has a cutout. Before API 28, or before the window is attached, there is
     * none to read, so it counts as no cutout.
     */
    val hasCutout: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                window.decorView.rootWindowInsets?.displayCutout != null
}
