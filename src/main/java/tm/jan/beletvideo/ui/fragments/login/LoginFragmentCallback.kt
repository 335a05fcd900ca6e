/*
 * Events the login controller reports: number submitted, registration succeeded.
 */
package tm.jan.beletvideo.ui.fragments.login

interface LoginFragmentCallback {
    fun onContinueClick(phoneNumber: Long)
    fun onRegisterSuccess()
}
