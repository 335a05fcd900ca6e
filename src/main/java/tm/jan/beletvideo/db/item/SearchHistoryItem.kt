package tm.jan.beletvideo.db.item

data class SearchHistoryItem(
    val query: String
){
    /**
     * A no-argument instance has an empty query string.
     */
    constructor() : this("")
}
