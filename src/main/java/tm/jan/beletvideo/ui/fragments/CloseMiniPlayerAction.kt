/*
 * A no-argument function object that kills the given fragment's player when invoked.
 */
package tm.jan.beletvideo.ui.fragments

class CloseMiniPlayerAction(
    private val receiver: LivePlayerFragment
) : () -> Unit {
    override fun invoke() {
        receiver.killPlayerFragment()
    }
}
