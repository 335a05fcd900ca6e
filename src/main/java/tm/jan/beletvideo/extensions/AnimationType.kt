package tm.jan.beletvideo.extensions

/**
 * How View.animate(show) shows and hides a view.
 */
enum class AnimationType {
    ALPHA,
    UP_DOWN,
    UP_DOWN_FLIP,
    DOWN_UP,
    SCALE
}
