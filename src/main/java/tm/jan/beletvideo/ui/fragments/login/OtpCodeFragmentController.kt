/*
 * Drives the one-time code screen. It watches the code field, submits the code once five
 * characters are typed, and shows the verification request's loading, success and error states on
 * the bound views. It also runs a two-minute resend countdown that keeps the retry button disabled
 * until it ends, while a nested handler shows snackbars for the resend request's result. Every
 * view update goes through the nullable binding, so while it is null only the callback calls still
 * happen.
 */
package tm.jan.beletvideo.ui.fragments.login

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AnimationUtils
import tm.jan.beletvideo.util.TaskExecutor
import tm.jan.beletvideo.extensions.showKeyboard
import tm.jan.beletvideo.extensions.hideKeyboard
import com.google.android.material.snackbar.Snackbar
import com.alderia.R
import tm.jan.beletvideo.api.model.AccessToken
import tm.jan.beletvideo.databinding.FragmentOtpCodeBinding
import tm.jan.beletvideo.util.Resource
import tm.jan.beletvideo.util.ResponseMessage

class OtpCodeFragmentController(
    private val callback: OtpCodeFragmentCallback
) : TaskExecutor(),
    View.OnClickListener,
    TextWatcher {
    /**
     * Must be assigned before text, click or request events arrive, or their view updates are
     * skipped.
     */
    var binding: FragmentOtpCodeBinding? = null
    /**
     * Holds the running timer so both startTimer and onSuccess can cancel it.
     */
    var countDown: CountDownTimer? = null
    /**
     * Separate handler for the resend request, so its result only shows a snackbar and leaves the
     * loading indicator and code field untouched.
     */
    val registerStateHandler = object : TaskExecutor() {
        override fun onLoading() {}

        override fun onSuccess(resource: Resource<Any?>?) {
            binding?.rootView?.context?.let { ctx ->
                ctx.getString(R.string.sms_code_sent)?.let {
                    binding?.rootView?.let { view ->
                        Snackbar.make(view, it, Snackbar.LENGTH_SHORT).show()
                    }
                }
            }
        }

        override fun onError(message: ResponseMessage) {
            binding?.rootView?.context?.let { ctx ->
                val msg = message.message ?: message.statusMessage?.let { ctx.getString(it) }
                ?: ctx.getString(R.string.error)
                binding?.rootView?.let { view ->
                    Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // The code is submitted as soon as all five digits are entered
        if (s?.length == 5) {
            binding?.rootView?.context?.let { ctx ->
                binding?.rootView?.let { ctx.hideKeyboard(it) }
            }
            callback.onConfirmClick(s.toString())
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onClick(v: View) {
        when (v.id) {
            R.id.retry_button -> {
                // The countdown starts before the request, so the button is disabled at once.
                startTimer()
                callback.onRetryClick()
            }
        }
    }

    override fun onError(message: ResponseMessage) {
        val ctx = binding?.rootView?.context
        binding?.loading?.visibility = View.GONE
        binding?.entryCode?.isEnabled = true
        // Computed before the field is cleared below; checked after clearing, the text would
        // always be empty and the field would never shake.
        val shake = binding?.entryCode?.text?.isNotEmpty() ?: false
        // If the response has neither a message nor a status resource, this sets the text to null.
        binding?.wrongCode?.text = message.message ?: message.statusMessage?.let {
            ctx?.getString(it)
        }
        binding?.wrongCode?.visibility = View.VISIBLE
        binding?.entryCode?.text?.clear()
        binding?.entryCode?.requestFocus()
        binding?.rootView?.context?.let { ctx ->
            binding?.entryCode?.let { ctx.showKeyboard(it) }
        }
        if (shake) {
            binding?.entryCode?.startAnimation(
                AnimationUtils.loadAnimation(
                    binding?.rootView?.context,
                    R.anim.shake
                )
            )
        }
    }

    override fun onLoading() {
        binding?.loading?.visibility = View.VISIBLE
        binding?.wrongCode?.visibility = View.GONE
        binding?.entryCode?.isEnabled = false
    }

    override fun onSuccess(resource: Resource<Any?>?) {
        binding?.loading?.visibility = View.GONE
        binding?.entryCode?.isEnabled = true
        // Stops the resend countdown once the code is accepted.
        countDown?.cancel()
        // Status 202 means the returned token has to be swapped first
        val needToSwap = resource?.responseMessage?.statusCode == 202
        if (needToSwap) {
            // Missing data yields a null token rather than an exception.
            callback.onSwapRequired((resource?.data as AccessToken?)?.accessToken)
        } else {
            callback.onCheckSuccess()
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    fun startTimer() {
        // Cancelling first keeps two timers from writing to the button at once.
        countDown?.cancel()
        binding?.retryButton?.isEnabled = false
        binding?.retryButton?.alpha = 0.7f
        // 120000 ms in total, ticking every 1000 ms.
        countDown = object : CountDownTimer(120000, 1000) {
            @SuppressLint("StringFormatMatches")
            override fun onTick(millisUntill: Long) {
                // Integer division truncates, e.g. 119500 ms shows 119 seconds.
                val sec = (millisUntill / 1000).toInt()
                binding?.retryButton?.text = binding?.rootView?.context?.getString(
                    R.string.resend_sms_after_x,
                    sec
                )
            }

            override fun onFinish() {
                binding?.retryButton?.isEnabled = true
                binding?.retryButton?.isClickable = true
                binding?.retryButton?.alpha = 1f
                binding?.retryButton?.text =
                    binding?.rootView?.context?.getString(R.string.error_sms_code_not_received)
            }
        }
        countDown?.start()
    }
}
