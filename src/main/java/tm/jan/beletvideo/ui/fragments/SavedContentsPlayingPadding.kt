/*
 * Adds or removes the playing padding on the fragment's films RecyclerView according to the given
 * flag.
 */
package tm.jan.beletvideo.ui.fragments

import tm.jan.beletvideo.extensions.setPlayingPadding

class SavedContentsPlayingPadding(
    private val fragment: SavedContentsFragment
) : Function1<Boolean, Unit> {
    override fun invoke(isNowPlaying: Boolean) {
        fragment.binding.filmsRecView.setPlayingPadding(isNowPlaying)
    }
}
