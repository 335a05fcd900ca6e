package tm.jan.beletvideo.ui.fragments

import android.util.Log
import android.view.View

import androidx.media3.ui.PlayerView

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId

import java.io.File

// Listener for controller visibility changes and report confirmation/failure
class PlayerVisibilityAndReportCallback(private val target: Any) :
    Continuation<Any?, Boolean>, PlayerView.ControllerVisibilityListener {
    override fun onVisibilityChanged(visibility: Int) {
        // The target must be a NewPlayerFragment here; then() never uses the target.
        val fragment = target as NewPlayerFragment
        // The played color follows whether the controller is hidden, and changes only in dark
        // theme outside mini player mode.
        if (fragment.isDarkTheme && !fragment.isMiniPlayer) {
            fragment._binding?.let { binding ->
                binding.youtubeTimeBar.setPlayedColor(false, visibility == View.GONE)
            }
        }
        // The scrubber shows only for a visible controller on an unlocked "ondemand" event; live
        // events, a locked player and a hidden controller all hide it.
        if (visibility == View.VISIBLE && !fragment.isPlayerLocked && fragment.eventType == "ondemand") { // Controller shown for an unlocked on-demand event
            fragment._binding?.let { binding ->
                binding.youtubeTimeBar.apply {
                    showScrubber = true // Show scrubber if not locked and on-demand event
                    invalidate() // Redraw the time bar
                }
            }
        } else {
            fragment._binding?.let {
                it.youtubeTimeBar.hideScrubber() // Hide scrubber in all other cases
            }
        }
    }

    /**
     * Returns true when the report was enqueued, false otherwise.
     */
    override fun then(report: Task<Any?>): Boolean {
        return if (report.isSuccessful) {
            // Assumes the task result is a CrashlyticsReportWithSessionId; any other type throws
            // ClassCastException.
            val reportWithSessionId = report.getResult() as CrashlyticsReportWithSessionId
            val logger = Logger.getLogger()
            logger.d("Crashlytics report successfully enqueued to DataTransport: " + reportWithSessionId.getSessionId())
            val reportFile: File = reportWithSessionId.getReportFile()
            // A failed file delete is only logged; the result stays true.
            if (reportFile.delete()) {
                logger.d("Deleted report file: " + reportFile.getPath())
            } else {
                logger.w(
                    "Crashlytics could not delete report file: " + reportFile.getPath(),
                    null as Throwable?
                )
            }
            true
        } else {
            Log.w(
                "FirebaseCrashlytics",
                "Crashlytics report could not be enqueued to DataTransport", report.getException()
            )
            false
        }
    }
}
