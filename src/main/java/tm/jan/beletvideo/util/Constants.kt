package tm.jan.beletvideo.util

import com.alderia.BuildConfig

/**
 * Addresses of the app links that the share buttons send and RouterActivity opens (see
 * IntentHelper.resolveType for the paths).
 */
object Constants {
    const val SHARE_URL = BuildConfig.SHARE_URL
    const val WATCH_URL = "$SHARE_URL/watch"
    const val CHANNEL_URL = "$SHARE_URL/channel/"
    const val LIVE_URL = "$SHARE_URL/live/"
    const val WATCH_PLAYLIST_URL = "$SHARE_URL/playlist?list="
}
