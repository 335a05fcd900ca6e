/*
 * Plays the next video and silently swallows any exception or error it throws.
 */
package tm.jan.beletvideo.ui.fragments

class PlayNextVideo(private val fragment:PlayerFragment):Function0<Unit> {
    override fun invoke() {
        try {
            fragment.playNextVideo()
        } catch (_: Throwable) {
        }
    }
}
