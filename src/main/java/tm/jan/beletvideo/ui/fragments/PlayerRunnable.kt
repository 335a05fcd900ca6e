package tm.jan.beletvideo.ui.fragments

import androidx.media3.exoplayer.hls.HlsSampleStreamWrapper

class PlayerRunnable(private val classId: Int, private val target: Any) : Runnable {
    override fun run() {
        // classId 0 requires a LivePlayerFragment target; any other value casts to
        // HlsSampleStreamWrapper, and a mismatched target throws ClassCastException.
        when (classId) {
            0 -> (target as LivePlayerFragment).unsetFullscreen()
            else -> (target as HlsSampleStreamWrapper).maybeFinishPrepare()
        }
    }
}
