/*
 * Accepts formats with a known positive height up to the highest allowed tier, and 720 or below
 * always passes; with only allow1080 set, 1080 passes and 1440 is rejected.
 */
package tm.jan.beletvideo.ui.views

import androidx.media3.common.Format

class HeightFilter(
    private val allow2160: Boolean,
    private val allow1440: Boolean,
    private val allow1080: Boolean
) : (Format) -> Boolean {
    override fun invoke(format: Format): Boolean {
        val height = format.height
        return height > 0 &&
            ((allow2160 && height <= 2160) || (allow1440 && height <= 1440) || (allow1080 && height <= 1080) || height <= 720)
    }
}
