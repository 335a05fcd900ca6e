/*
 * Mirrors a Boolean dislike state onto the dislike button under the player and the fullscreen one;
 * other arguments throw.
 */
package tm.jan.beletvideo.ui.fragments

class DislikeStateListener(private val fragment: PlayerFragment) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val value = p1 as Boolean
        fragment._binding?.relPlayerDislikeButton?.isChecked = value
        fragment._binding?.player?.binding?.fullscreenDislike?.isChecked = value
        return Unit
    }
}
