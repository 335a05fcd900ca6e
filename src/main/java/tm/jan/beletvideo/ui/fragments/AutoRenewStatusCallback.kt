/*
 * Forwards each Boolean auto-renew status it receives to the LibraryFragment's setAutoRenewStatus.
 */
package tm.jan.beletvideo.ui.fragments

internal class AutoRenewStatusCallback(private val fragment: LibraryFragment) : (Boolean) -> Unit {
    override fun invoke(status: Boolean) {
        fragment.setAutoRenewStatus(status)
    }
}
