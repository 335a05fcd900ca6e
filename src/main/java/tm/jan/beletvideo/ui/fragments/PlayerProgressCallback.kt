/*
 * One callback serves two hosts, switched by classId. For the player it turns a progress value
 * into the pie drawable's level. For UpEventFragment it pads the list depending on whether
 * something is playing. It always returns Unit.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.fragment.app.Fragment
import kotlin.math.roundToInt
import tm.jan.beletvideo.extensions.setPlayingPadding

class PlayerProgressCallback(
    private val classId: Int,
    private val host: Fragment
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (classId) {
            0 -> {
                // A null progress is ignored. The value is rounded to the nearest level, so 42.6
                // becomes 43.
                val progress = p1 as Float? ?: return Unit
                (host as PlayerFragment).apply {
                    pieProgressDrawable?.level = progress.roundToInt()
                    _binding?.progressDrawable?.invalidate()
                }
            }

            else -> {
                val isPlaying = p1 as Boolean
                // This branch requires a live view, because the binding is force-unwrapped.
                val binding = (host as UpEventFragment)._binding!!
                binding.upRecView.setPlayingPadding(isPlaying)
            }
        }
        return Unit
    }
}
