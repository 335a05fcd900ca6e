/*
 * Reacts to a playback error: fetches the event's info, shows the removal sheet on a 401 response
 * with a second value set, else passes the error back to the fragment.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.media3.exoplayer.ExoPlaybackException
import tm.jan.beletvideo.ui.sheets.RemovedSheet

/**
 * Keys a removal sheet result may carry: the event has expired, and the viewer is sent to its
 * preview instead.
 */
private const val EXPIRED_EVENT_KEY = "expired_event"
private const val REDIRECT_TO_PREVIEW = "redirect_to_preview"

class NewPlayerFragmentPlayerErrorAction(
    private val fragment: NewPlayerFragment,
    private val error: ExoPlaybackException
) {
    suspend operator fun invoke() {
        val webVm = fragment.viewModel
        val context = fragment.requireContext()
        val eventId = fragment.eventId
        val result = webVm.fetchEventInfo(context, eventId)
        if (result.second != null && result.third == 401) {
            fragment.childFragmentManager.setFragmentResultListener("remove_sheet_request_key", fragment.requireActivity()) { key, result ->
                if (result.getBoolean(EXPIRED_EVENT_KEY)) {
                    // An expired event closes the player through the back dispatcher unless the
                    // result also asks for the preview redirect.
                    if (!result.getBoolean(REDIRECT_TO_PREVIEW)) {
                        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
            // The tag check keeps a second sheet from stacking when the error fires again while
            // one is showing.
            if (fragment.childFragmentManager.findFragmentByTag(RemovedSheet::class.java.name) == null) RemovedSheet(fragment.eventId).show(fragment.childFragmentManager, RemovedSheet::class.java.name)
        } else {
            fragment.recheckError(error)
        }
    }
}
