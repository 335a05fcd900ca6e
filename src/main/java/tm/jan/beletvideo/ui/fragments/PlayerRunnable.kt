package tm.jan.beletvideo.ui.fragments


class PlayerRunnable(private val classId: Int, private val target: Any) : Runnable {
    override fun run() {
        // classId 0 requires a LivePlayerFragment target; no other value does anything.
        when (classId) {
            0 -> (target as LivePlayerFragment).unsetFullscreen()
            else -> Unit
        }
    }
}
