/*
 * Reacts to dialog result bundles on the player by resuming or pausing playback and animating the
 * queue button back in. The same object also serves as an activity result callback for
 * UpEventFragment, showing a notice when the boolean result is false. Bundle keys are checked in
 * priority order: dismiss, then expand, then collapse. Any other result does nothing.
 */
package tm.jan.beletvideo.ui.fragments

import android.os.Bundle
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import com.google.android.material.snackbar.Snackbar
import com.alderia.R
import tm.jan.beletvideo.extensions.ShowViewRunnable as ViewStartAction
import tm.jan.beletvideo.extensions.dpToPx
import tm.jan.beletvideo.extensions.resetMargin

// null while the lateinit player has not been initialized yet
private val PlayerFragment.exoPlayerOrNull
    get() = try {
        exoPlayer
    } catch (e: UninitializedPropertyAccessException) {
        null
    }

class PlayerResultListener(
    private val host: Fragment
) :
    FragmentResultListener, ActivityResultCallback<Any?> {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val isDismiss = result.getBoolean("dialog_dismiss", false)
        (host as PlayerFragment).apply {
            when (isDismiss) {
                true -> {
                    // The root view is moved down 80dp at once, then slides back to its place over
                    // 400 ms. The start action runs when the slide begins.
                    _binding?.fabQueue?.rootView?.let { rootView ->
                        rootView.animate().setDuration(0)
                            .translationY(80f.dpToPx().toFloat())
                            .start()
                        rootView.animate()
                            .withStartAction(ViewStartAction(rootView))
                            .translationY(0f).setDuration(400)
                            .setInterpolator(AccelerateDecelerateInterpolator()).start()
                    }
                    // Every playback branch returns early when the lateinit player is not
                    // initialized yet.
                    val exo = exoPlayerOrNull ?: return
                    if (!exo.isPlaying) {
                        // Hiding of the controller is queued before playback resumes.
                        _binding?.player?.enqueueHideControllerTask()
                        exoPlayer.play()
                    }
                }

                // Expanding the dialog pauses the video if it is playing.
                false -> when (result.getBoolean("dialog_expand", false)) {
                    true -> {
                        val exo = exoPlayerOrNull ?: return
                        if (exo.isPlaying) {
                            exoPlayer.pause()
                        }
                    }

                    // Collapsing resumes playback in the same way as dismissal, but without the
                    // button animation.
                    false -> when (result.getBoolean("dialog_collapse", false)) {
                        true -> {
                            val exo = exoPlayerOrNull ?: return
                            if (!exo.isPlaying) {
                                _binding?.player?.enqueueHideControllerTask()
                                exoPlayer.play()
                            }
                        }

                        false -> return
                    }
                }
            }
        }
    }

    override fun onActivityResult(result: Any?) {
        // A true result needs no notice, so only a false result reaches the snackbar.
        if (result as Boolean) return
        // This callback must be registered by an UpEventFragment whose view still exists, because
        // the cast and the force-unwrap throw otherwise.
        val binding = (host as UpEventFragment)._binding!!
        val notificationSnackBar = Snackbar.make(
            binding.rootView,
            R.string.notifications_not_allowed,
            Snackbar.LENGTH_LONG
        )
        // The snackbar sits above the bottom navigation when the activity has one. If it has none,
        // the anchor is null.
        notificationSnackBar.anchorView = host.activity?.findViewById(R.id.bottomNav)
        notificationSnackBar.resetMargin(false)
        notificationSnackBar.show()
    }
}
