package tm.jan.beletvideo.extensions

import android.view.View
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import tm.jan.beletvideo.db.DatabaseHolder

/**
 * Shows the watched part of a video as this bar's share of its parent's width. Both values are in
 * seconds; with nothing watched or no duration the bar is hidden.
 */
fun View.setWatchTimeLength(watchedTime: Long?, duration: Long) {
    if (watchedTime == null || watchedTime <= 0 || duration <= 0) {
        isVisible = false
        return
    }
    val progress = (watchedTime.toFloat() / duration).coerceAtMost(1f)
    isVisible = true
    (parent as? View)?.doOnLayout { parent ->
        updateLayoutParams { width = (parent.width * progress).toInt() }
    }
}

/**
 * Same for a downloaded video, from the position (in milliseconds) the player stored for
 * [videoId]; [duration] is in seconds.
 */
fun View.setWatchProgressLength(videoId: String, duration: Long) {
    val position = runBlocking(Dispatchers.IO) {
        DatabaseHolder.database.watchPositionDao().findById(videoId)
    }?.position
    setWatchTimeLength(position?.div(1000), duration)
}
