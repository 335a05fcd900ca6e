/*
 * Supplies the player view's shared default label each time it is invoked.
 */
package tm.jan.beletvideo.ui.views

class DefaultLabel : () -> Any? {
    override fun invoke(): Any? {
        return CustomExoPlayerView.defaultLabel()
    }
}
