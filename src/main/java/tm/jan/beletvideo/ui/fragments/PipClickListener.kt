/*
 * Moves the live player into picture-in-picture on click. It returns early unless the stream has a
 * non-blank HLS address and playback is ready. Otherwise it resets ambient mode with false and
 * hides the controls before asking the activity to enter PiP.
 */
package tm.jan.beletvideo.ui.fragments

import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import tm.jan.beletvideo.extensions.TAG
import timber.log.Timber

class PipClickListener(
    private val fragment: LivePlayerFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (fragment.streamInfo.hls.isNullOrBlank() || !fragment.isPlaybackReady) return
        fragment.resetAmbient(false)
        fragment._binding?.player?.hideController()
        // Any exception here, such as requireActivity on a detached fragment, is logged and not
        // rethrown.
        try {
            val activity = fragment.requireActivity()
            val pipParams = fragment.pipParams
            // PiP needs API 26 and a device that declares the feature; otherwise the click ends
            // with the controls hidden.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (activity.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                    activity.enterPictureInPictureMode(pipParams.toPictureInPictureParams())
                }
            }
        } catch (e: Exception) {
            Timber.tag(fragment.TAG()).e(e.toString())
        }
    }
}
