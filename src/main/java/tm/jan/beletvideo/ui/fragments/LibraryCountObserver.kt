/*
 * Reacts to each new download count by swapping the fragment's download-state icon. A null or zero
 * count shows a static check icon. Any other count shows an animated progress drawable. The count
 * label is refreshed only when the icon is actually replaced.
 */
package tm.jan.beletvideo.ui.fragments

import android.graphics.drawable.Animatable
import android.graphics.drawable.AnimatedVectorDrawable
import android.widget.ImageView
import com.alderia.R
import tm.jan.beletvideo.extensions.isNullOrZero

class LibraryCountObserver(private val fragment: LibraryFragment) : (Int?) -> Unit {
    override fun invoke(input: Int?) {
        if (input.isNullOrZero()) {
            fragment._binding?.stateDownload?.setImageResource(R.drawable.ic_check_circle)
            fragment.resetCount()
        } else {
            val downloadsView: ImageView? = fragment._binding?.stateDownload
            // A fresh drawable is loaded on every non-empty update, even when the running check
            // below leaves it unused.
            val animatedDrawable = fragment.requireContext()
                .getDrawable(R.drawable.ic_download_in_progress) as AnimatedVectorDrawable
            val currentAnimation = downloadsView?.drawable as? Animatable
            // Only restart the progress animation when it is not already playing
            if (currentAnimation?.isRunning != true) {
                downloadsView?.setImageDrawable(animatedDrawable)
                animatedDrawable.start()
                // While the animation keeps running, later count changes leave the label
                // untouched.
                fragment.resetCount()
            }
        }
    }
}
