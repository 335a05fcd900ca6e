/*
 * Creates a new FullscreenDialog for the player fragment on every call.
 */
package tm.jan.beletvideo.ui.fragments

class FullscreenDialogProvider(private val fragment: PlayerFragment) : () -> Any {
    override fun invoke(): FullscreenDialog {
        return FullscreenDialog(fragment, fragment.requireContext())
    }

}
