/*
 * Supplies the player view's default value each time it is invoked.
 */
package tm.jan.beletvideo.ui.views

class DefaultValue : () -> Any? {
    override fun invoke(): Any? {
        return CustomExoPlayerView.defaultValue()
    }
}
