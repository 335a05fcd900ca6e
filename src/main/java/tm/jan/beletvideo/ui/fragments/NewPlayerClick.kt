package tm.jan.beletvideo.ui.fragments

import android.view.View

import tm.jan.beletvideo.extensions.togglePlayPauseState

    /**
     * An [View.OnClickListener] that can represent two different click events: for 0 it toggles the play/pause state
     * of the player of a [NewPlayerFragment], otherwise it invokes the given callback.
     *
     * @param fragment A [NewPlayerFragment] for 0, otherwise the callback to invoke
     * @param classId An integer that indicates which click event is represented
     * */

    class NewPlayerClick(private val fragment: Any, private val classId: Int): View.OnClickListener {
        override fun onClick(view: View?) {
            // classId decides what fragment must be: 0 needs a NewPlayerFragment, any other value
            // a no-argument function; a mismatched pair throws ClassCastException on click.
            when(classId) {
                0 -> (fragment as NewPlayerFragment).viewModel.player.togglePlayPauseState()
                else -> (fragment as () -> Any?).invoke()
            }
        }
    }
