/*
 * Actions the OTP screen reports to its host; OtpCodeFragment implements them.
 */
package tm.jan.beletvideo.ui.fragments.login

interface OtpCodeFragmentCallback {
    fun onBackPressed()
    fun onRetryClick()
    fun onConfirmClick(otpCode: String)
    fun onSwapRequired(swapToken: String?)
    fun onCheckSuccess()
}
