package tm.jan.beletvideo.ui.activities

import android.content.pm.ActivityInfo

/**
 * Base of the activity that hosts the players (MainActivity). The players rotate the screen for
 * fullscreen or follow the sensor with auto fullscreen; when a player is minimized, closed or leaves
 * fullscreen, the activity returns to [screenOrientationPref].
 */
abstract class ITVActivity : BaseActivity() {
    /**
     * The orientation the app's screens keep outside the player.
     */
    val screenOrientationPref: Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    fun requestOrientationChange() {
        requestedOrientation = screenOrientationPref
    }
}
