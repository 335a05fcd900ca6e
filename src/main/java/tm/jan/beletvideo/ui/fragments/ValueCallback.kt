/*
 * Handles three kinds of result. Kind 0 shows the dislike snack for a URL, and kind 1 reacts to a
 * "finished" signal on the live player fragment. Any other kind takes a Float and cross-fades the
 * first and third seconds-view icons.
 */
package tm.jan.beletvideo.ui.fragments

import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.ui.views.fastSeekOverlay.SecondsView
import tm.jan.beletvideo.util.PlayingQueue

class ValueCallback(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(args: Any?) {
        when (kind) {
            0 -> {
                val url = args as String
                val fragment = target as PlayerFragment
                fragment.showDislikeSnack(url)
            }

            1 -> {
                val url = args as String
                // Any other string is ignored.
                if (url == "finished") {
                    val fragment2 = target as LivePlayerFragment
                    // Pending watch-progress callbacks are cancelled before playback moves on.
                    fragment2.handler.removeCallbacks(fragment2.watchingRunnable)
                    // Autoplay needs both a queued next item and the "autoplay" preference, which
                    // defaults to true.
                    val autoPlay = PlayingQueue.hasNext() && PreferenceHelper.getBoolean("autoplay", true)
                    if (autoPlay) {
                        fragment2.playNextVideo(null, null, null, null, null)
                    } else {
                        // This branch passes the same string it received to playStream.
                        fragment2.playStream(url)
                    }
                }
            }

            else -> {
                val fl = args as Float
                val sv = target as SecondsView

                // The first icon's alpha must be read from the third icon before the third is
                // overwritten, for example icon3 0.3 and a value of 0.8 give icon1 0.7 and icon3
                // 0.8.
                sv.binding.icon1.alpha = 1 - sv.binding.icon3.alpha
                sv.binding.icon3.alpha = fl
            }
        }
    }
}
