/*
 * Builds a new FullscreenDialog on each call; requireContext throws if the fragment is detached.
 */
package tm.jan.beletvideo.ui.fragments

class LivePlayerFullscreenDialogProvider(private val fragment: LivePlayerFragment) : Function0<Any?> {
    override fun invoke(): Any? {
        return FullscreenDialog(fragment, fragment.requireContext())
    }
}
