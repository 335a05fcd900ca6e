/*
 * Deferred task that resets the fragment's ad controller when run.
 */
package tm.jan.beletvideo.ui.fragments

class ResetAdControllerRunnable(private val fragment: PlayerFragment) : Runnable {
    override fun run() {
        fragment.resetAdController()
    }
}
