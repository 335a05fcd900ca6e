package tm.jan.beletvideo.extensions

/**
 * Maps this value from [min, max] into [newMin, newMax]. For example, 5 in 0..10 mapped to 0..100
 * gives 500 / 10 + 0 = 50.
 */
fun Float.normalize(min: Float, max: Float, newMin: Float, newMax: Float): Float {
    val range = max - min
    val scaled = (this - min) * (newMax - newMin)
    return if (range + newMin != 0f) scaled / range + newMin else scaled
}

/**
 * Integer version of the same mapping: division truncates, so 3 in 0..10 mapped to 0..4 gives 12 /
 * 10 = 1.
 */
fun Int.normalize(min: Int, max: Int, newMin: Int, newMax: Int): Int {
    val range = max - min
    val scaled = (this - min) * (newMax - newMin)
    return if (range + newMin != 0) scaled / range + newMin else scaled
}
