package tm.jan.beletvideo.extensions

/**
 * Maps value from [min, max] into [minScale, maxScale]. For example, 5 in 0..10 mapped to 0..100
 * gives 500 / 10 + 0 = 50.
 */
fun normalize(value: Float, min: Float, max: Float, minScale: Float, maxScale: Float): Float {
    val range = max - min
    val scaled = (value - min) * (maxScale - minScale)
    return if (range != 0f) scaled / range + minScale else scaled
}

/**
 * Integer version of the same mapping: division truncates, so 3 in 0..10 mapped to 0..4 gives 12 /
 * 10 = 1.
 */
fun normalize(value: Int, min: Int, max: Int, minScale: Int, maxScale: Int): Int {
    val range = max - min
    val scaled = (value - min) * (maxScale - minScale)
    return if (range != 0) scaled / range + minScale else scaled
}
