package tm.jan.beletvideo.ui.fragments

import android.graphics.drawable.AnimationDrawable
import android.view.View

import com.alderia.R

    /**
     * An [View.OnClickListener] on the tap-to-lock button: shows the "unlocked" text, starts the lock opening
     * animation and posts [UnlockPostDelayedRunnable] after 500 ms.
     *
     * @param fragment An instance of the [NewPlayerFragment] object on which this listener is set
     *
     * @see UnlockPostDelayedRunnable
     * */

    class TapToLockClick(private val fragment: NewPlayerFragment): View.OnClickListener {
        override fun onClick(view: View?) {
            fragment.playerBinding.tapToLock.apply {
                text = fragment.getString(R.string.unlocked)
                setIconResource(R.drawable.ic_lock_opening)
                // The safe cast leaves lockAnimation null when the icon isn't an
                // AnimationDrawable, so the start call below is skipped.
                fragment.lockAnimation = icon as? AnimationDrawable
                fragment.lockAnimation?.start()
                // The 500 ms delay lets the opening animation play before
                // UnlockPostDelayedRunnable runs.
                fragment.handler.postDelayed(NewPlayerFragment.HideTapToLockRunnable(fragment), 500)
            }
        }
    }
