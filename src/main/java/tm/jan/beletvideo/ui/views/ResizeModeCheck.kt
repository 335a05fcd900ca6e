/*
 * Returns an empty string when the item at index equals the current resize mode, and null
 * otherwise.
 */
package tm.jan.beletvideo.ui.views

class ResizeModeCheck(
    private val view: CustomExoPlayerView,
    private val list: List<*>,
    private val index: Int
) : () -> String? {
    override fun invoke(): String? {
        return if (view.resizeMode == (list[index] as Number).toInt()) "" else null
    }
}
