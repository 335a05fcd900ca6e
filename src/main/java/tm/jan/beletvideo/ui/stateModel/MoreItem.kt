/*
 * Explore entry carrying a genre title, tagged with the more type code.
 */
package tm.jan.beletvideo.ui.stateModel

class MoreItem(val genreTitle: String = "") : ExploreItem(TYPE_MORE)
