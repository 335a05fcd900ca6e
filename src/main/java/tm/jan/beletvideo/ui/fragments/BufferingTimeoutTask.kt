/*
 * Pauses the fragment's view model player, then calls showErrorSnack, when run.
 */
package tm.jan.beletvideo.ui.fragments

class BufferingTimeoutTask(
    private val fragment: NewPlayerFragment
) : Runnable {
    override fun run() {
        fragment.viewModel.player.pause()
        fragment.showErrorSnack()
    }
}
