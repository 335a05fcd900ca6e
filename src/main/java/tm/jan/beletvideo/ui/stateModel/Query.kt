/*
 * Pairs an optional type string with an optional query string, both null by default.
 */
package tm.jan.beletvideo.ui.stateModel

data class Query(
    val type: String? = null,
    val query: String? = null
)
