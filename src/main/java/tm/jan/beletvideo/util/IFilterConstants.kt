package tm.jan.beletvideo.util

/**
 * Keys of the filter screen's result bundle.
 */
object IFilterConstants {
    const val FILTER_ID = "filter"
}
