/*
 * Saves the autoplay switch state as a preference, restarts the player view's controller hide
 * task, and, if a gesture overlay binding exists, shows an on/off message that a delayed runnable
 * hides after 2500 ms.
 */
package tm.jan.beletvideo.ui.views

import android.view.View
import android.widget.CompoundButton

import androidx.core.os.HandlerCompat

import com.alderia.R

import tm.jan.beletvideo.helpers.PreferenceHelper

class AutoplayToggleListener(private val view: CustomExoPlayerView) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        PreferenceHelper.putBoolean("autoplay", isChecked)
        view.cancelHideControllerTask()
        view.enqueueHideControllerTask()
        val binding = view.gestureViewBinding
        if (binding != null) {
            val desc = binding.funcDesc
            desc.text = if (isChecked) {
                desc.context.getString(R.string.player_autoplay_on)
            } else {
                desc.context.getString(R.string.player_autoplay_off)
            }
            desc.visibility = View.VISIBLE
            val handler = view.runnableHandler
            // Removing earlier callbacks with the same token first means rapid toggles leave only
            // the latest hide pending, so an older one cannot hide the new text early.
            handler.removeCallbacksAndMessages("hideDescription")
            HandlerCompat.postDelayed(
                handler,
                HideTextRunnable(desc),
                "hideDescription",
                2500L
            )
        }
    }
}
