/*
 * Reads the current music-stream volume and re-expresses it on a caller-chosen scale via
 * normalize, using the stream's minimum and maximum indexes captured once at construction.
 */
package tm.jan.beletvideo.helpers

import android.content.Context
import android.media.AudioManager
import android.os.Build

import androidx.core.content.getSystemService

import tm.jan.beletvideo.extensions.normalize

class AudioHelper(
    context: Context
) {
    val audioManager = context.getSystemService<AudioManager>()!!
    /**
     * getStreamMinVolume exists only from API 28, so older devices assume a floor of 0.
     */
    val minimumVolumeIndex = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC) else 0
    val maximumVolumeIndex = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)


    /**
     * The stream's index range is handed to normalize with a target range of 0 to scale.
     */
    fun getVolumeWithScale(scale: Int): Int {
        val value = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        return normalize(
            value = value,
            min = minimumVolumeIndex,
            max = maximumVolumeIndex,
            minScale = 0,
            maxScale = scale
        )
    }
}
