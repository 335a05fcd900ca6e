package tm.jan.beletvideo.ui.activities

import android.Manifest
import android.view.MotionEvent
import android.view.View

/** Requests the voice permission on UP while it is missing and consumes the touch. */
class VoiceTouchListener(
    private val activity: MainActivity
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // With permission held, returning false lets the button's own click start voice search.
        if (activity.hasVoicePermission) return false          // passthrough

        // Every event is consumed, but only UP launches the request, so one tap asks once.
        if (event.action == MotionEvent.ACTION_UP) {
            activity.requestVoicePermission.launch(Manifest.permission.RECORD_AUDIO)
        }
        return true                                            // consume
    }
}
