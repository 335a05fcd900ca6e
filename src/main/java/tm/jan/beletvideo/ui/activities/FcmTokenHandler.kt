/*
 * Serves two unrelated callbacks from one object by casting target differently in each. As a Guava
 * Function it casts target to FragmentedMp4Extractor and returns the Track unchanged. As a Play
 * services task listener it stores a newly fetched FCM token.
 */
package tm.jan.beletvideo.ui.activities

import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import androidx.media3.extractor.mp4.Track
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.common.base.Function
import timber.log.Timber
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.helpers.PreferenceHelper

class FcmTokenHandler(
    private val target: Any                                 // MainActivity   | FragmentedMp4Extractor
) : Function<Track, Track>, OnCompleteListener<String> {

    override fun apply(track: Track): Track {
        // Only the cast is checked; a target of any other type throws ClassCastException, and the
        // track itself is never altered.
        target as FragmentedMp4Extractor
        return track
    }

    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful) {
            // On failure the target must be a MainActivity to supply the log tag; no stored token
            // is changed.
            Timber.tag((target as MainActivity).TAG()).w("Fetching FCM registration token failed ${task.exception}")
            return
        }

        val token: String? = task.result
        // The preference is written only when the new token differs from
        // PreferenceHelper.fcmToken, so receiving the same token again skips the write.
        if (token != PreferenceHelper.fcmToken) {
            with(PreferenceHelper.authSettings.edit()) {
                putString("fcm_device_token", token!!)
                apply()
            }
        }
        Timber.tag("Ardo").d("FCM Registration token received")
    }
}
