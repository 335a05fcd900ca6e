/*
 * Explore entry holding a genre title, tagged with the genre type code.
 */
package tm.jan.beletvideo.ui.stateModel

class GenreItem(val genreTitle: String = "") : ExploreItem(TYPE_GENRE)
