package tm.jan.beletvideo.ui.fragments

// Filter for determining if a viewport's height is allowed based on user's selection
class QualityFilter(
    private val allow2160p: Boolean, // Allow 2160p (4K) quality
    private val allow1440p: Boolean, // Allow 1440p quality
    private val allow1080p: Boolean // Allow 1080p quality
) : Function1<Int, Boolean> {
    /**
     * Zero or negative heights are always rejected. With only allow1080p set, 1080 passes and 1440
     * fails; 720 and below always pass.
     */
    override fun invoke(viewportHeight: Int): Boolean =
        viewportHeight > 0 && (((allow2160p && viewportHeight <= 2160) || // Allow 2160p quality
                (allow1440p && viewportHeight <= 1440)) || // Allow 1440p quality
                (allow1080p && viewportHeight <= 1080) || // Allow 1080p quality
                viewportHeight <= 720) // Always allow 720p quality
}
