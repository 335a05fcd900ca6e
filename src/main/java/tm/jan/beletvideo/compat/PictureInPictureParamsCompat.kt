package tm.jan.beletvideo.compat

import android.app.PictureInPictureParams
import android.os.Build
import android.util.Rational
import androidx.annotation.RequiresApi
import androidx.core.app.RemoteActionCompat
import androidx.media3.common.VideoSize

/**
 * Picture-in-picture parameters that can be built on every API level and turned into the
 * platform's [PictureInPictureParams] from API 26.
 */
class PictureInPictureParamsCompat private constructor(
    private val actions: List<RemoteActionCompat>,
    private val aspectRatio: Rational?,
) {
    @RequiresApi(Build.VERSION_CODES.O)
    fun toPictureInPictureParams(): PictureInPictureParams {
        return PictureInPictureParams.Builder()
            .setActions(actions.map { it.toRemoteAction() })
            .setAspectRatio(aspectRatio)
            .build()
    }

    class Builder {
        private var actions: List<RemoteActionCompat> = emptyList()
        private var aspectRatio: Rational? = null

        fun setActions(actions: List<RemoteActionCompat>) = apply {
            this.actions = actions
        }

        /**
         * An unknown size leaves the ratio unset. The platform accepts ratios between 1:2.39 and
         * 2.39:1 only, so wider or taller videos get the nearest allowed ratio.
         */
        fun setAspectRatio(videoSize: VideoSize) = apply {
            aspectRatio = if (videoSize.width <= 0 || videoSize.height <= 0) {
                null
            } else {
                val ratio = videoSize.width.toFloat() / videoSize.height
                when {
                    ratio > 2.39f -> Rational(239, 100)
                    ratio < 1 / 2.39f -> Rational(100, 239)
                    else -> Rational(videoSize.width, videoSize.height)
                }
            }
        }

        fun build() = PictureInPictureParamsCompat(actions, aspectRatio)
    }
}
