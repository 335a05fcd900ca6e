package tm.jan.beletvideo.enums

/**
 * Part of the player's width a double tap landed in.
 */
enum class DisplayPortion {
    LEFT,
    MIDDLE,
    RIGHT
}
