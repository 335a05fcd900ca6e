/*
 * Provides one action with no arguments, chosen by classId: 0 builds a FullscreenDialog for a
 * NewPlayerFragment, and any other value makes a VideoOptionsBottomSheet send an empty result,
 * then close itself.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult

import tm.jan.beletvideo.ui.sheets.VideoOptionsBottomSheet

class NewPlayerFragmentDialogProvider(private val classId: Int, private val target: Fragment) :
    Function0<Any?> {
    override fun invoke(): Any? {
        when (classId) {
            0 -> {
                val fragment = target as NewPlayerFragment
                return FullscreenDialog(fragment, fragment.requireContext())
            }

            else -> {
                val bottomSheet = target as VideoOptionsBottomSheet
                bottomSheet.setFragmentResult(
                    requestKey = "video_options_sheet_request_key",
                    result = bundleOf()
                ) // Send an empty result to the parent fragment
                // runCatching swallows any exception from dismiss(), so the result already sent
                // still stands and Unit is returned.
                runCatching {
                    bottomSheet.dismiss()
                }
                return Unit
            }
        }
    }
}
