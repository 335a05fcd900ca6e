package tm.jan.beletvideo.enums

/**
 * Which list the history screen shows.
 */
enum class HistoryType {
    SEE_LATER,
    LIKED
}
