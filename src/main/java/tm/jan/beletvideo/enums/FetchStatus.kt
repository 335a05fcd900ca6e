package tm.jan.beletvideo.enums

/**
 * State of a fetch as the view models publish it to their screens.
 */
enum class FetchStatus {
    LOADING,
    DONE,
    ERROR
}
