/*
 * Accepts a format only when its height is positive and within the highest enabled cap, while
 * heights up to 720 always pass.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.media3.common.Format

/**
 * Predicate that applies the user's preferred resolution caps.
 */
internal class HeightFilter(
    private val allow2160: Boolean,
    private val allow1440: Boolean,
    private val allow1080: Boolean,
) : (Format) -> Boolean {
    /**
     * For example, with only allow1080 set, heights of 1080 pass and 1440 is rejected.
     */
    override fun invoke(fmt: Format): Boolean = fmt.height > 0 && (
        (allow2160 && fmt.height <= 2160) ||
            (allow1440 && fmt.height <= 1440) ||
            (allow1080 && fmt.height <= 1080) ||
            fmt.height <= 720
        )
}
