/*
 * Sends a PlayerFragment's watch info with false and always returns true; on brands in
 * Utils.outlierDevices, matched in lowercase, it also cancels the now-playing notification and
 * sets closedVideo.
 */
package tm.jan.beletvideo.ui.activities

import android.os.Build
import tm.jan.beletvideo.ui.fragments.PlayerFragment
import tm.jan.beletvideo.util.Utils

class StopPlayerFragmentAction: (PlayerFragment) -> Boolean {
    override fun invoke(it: PlayerFragment): Boolean {
        it.sendWatchInfo(false)
        if (Utils.outlierDevices.contains(Build.BRAND.lowercase())) {
            it.nowPlayingNotification?.cancelNotification()
            it.closedVideo = true
        }
        return true
    }
}
