/*
 * Shows a sign-in prompt and, when the user accepts, opens RegisterActivity for a result, adding
 * Intent extras that say which screen raised the prompt. Texts, ids and the success callback
 * arrive through the constructor, not through fragment arguments. The launcher runs onLoginSuccess
 * only when the activity ends with RESULT_OK. Because these values are not saved, an instance that
 * the system recreates dismisses itself in onCreate.
 */
package tm.jan.beletvideo.ui.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alderia.R
import tm.jan.beletvideo.ui.activities.RegisterActivity

class RegisterDialog(
    private val videoId: String? = null,
    private val channelId: String? = null,
    private val contentId: String? = null,
    private val contentType: String? = null,
    @StringRes private val titleRes: Int = 0,
    @StringRes private val messageRes: Int = 0,
    fromFragment: Boolean = false,
    private val onLoginSuccess: (() -> Unit)? = null
) : DialogFragment() {

    private val fromFragment = fromFragment
    /**
     * Set up as a field initializer because registerForActivityResult must be called before the
     * fragment is created, while launch happens later from the button click. Any other result
     * code, such as a cancel, does nothing.
     */
    private val registerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                onLoginSuccess?.invoke()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, the dialog has lost its texts and callback, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(titleRes))
            .setMessage(getString(messageRes))
            .setNegativeButton(R.string.new_version_available_not_now, null)
            .setPositiveButton(getString(R.string.no_content_sign_in)) { _, _ ->
                // go to register page
                val intent = Intent(requireContext(), RegisterActivity::class.java)
                // Only the first non-blank id in this order is used. For example, if both videoId
                // and channelId are set, only the video extras are added. If all ids are blank,
                // the Intent carries no extras.
                when {
                    // video page
                    !videoId.isNullOrBlank() -> {
                        intent.putExtra("fromFragment", "videoPlayer")
                        intent.putExtra("videoId", videoId)
                    }

                    // channel page
                    !channelId.isNullOrBlank() -> {
                        // When fromFragment is true, channelId only selects the navigator tag and
                        // is not put in the Intent.
                        if (!fromFragment) {
                            intent.putExtra("fromFragment", "channels")
                            intent.putExtra("channelId", channelId)
                        } else {
                            // navigator page
                            intent.putExtra("fromFragment", "navigator")
                        }
                    }

                    // content detail page
                    !contentId.isNullOrBlank() -> {
                        intent.putExtra("fromFragment", "contentDetail")
                        intent.putExtra("contentId", contentId)
                        // contentType may be null, in which case a null extra is stored under
                        // "content_type".
                        intent.putExtra("content_type", contentType)
                    }
                }
                registerLauncher.launch(intent)
            }
            .show()
    }
}
