package tm.jan.beletvideo.ui.fragments

import androidx.activity.result.ActivityResultCallback

import com.google.android.material.snackbar.Snackbar
import com.alderia.R

// Callback for handling notification permission request result
class NotificationPermissionCallback(
    private val fragment: NewPlayerFragment
) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(isGranted: Boolean) {
        // A granted permission shows nothing.
        if (!isGranted) {
            // Without a binding the denial passes silently, since the Snackbar needs a view to
            // attach to.
            fragment._binding?.let {
                // Show a message if the permission is not granted
                Snackbar.make(
                    it.player.rootView,
                    R.string.notifications_not_allowed,
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }
    }
}
