/*
 * Closes the mini player: it clears the fullscreen and visibility flags, drives the motion layout
 * to its end state, then removes this fragment.
 */
package tm.jan.beletvideo.ui.fragments

class CloseMiniPlayer(private val thiz:PlayerFragment):Function0<Unit> {
    override fun invoke() {
        thiz.viewModel.isFullscreen.value = false
        thiz.viewModel.isPlayerVisible.value = false
        thiz._binding?.playerMotionLayout?.transitionToEnd()
        thiz._binding?.playerMotionLayout?.progress = 1f
        // Removal is skipped when the fragment is no longer attached to an activity.
        if (thiz.activity != null) {
            with(thiz.mainActivity.supportFragmentManager.beginTransaction()) {
                remove(thiz)
                commit()
            }
        }
    }
}
