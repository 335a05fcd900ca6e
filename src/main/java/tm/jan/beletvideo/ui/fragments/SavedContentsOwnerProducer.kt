/*
 * Returns the fragment it was given as the view model owner.
 */
package tm.jan.beletvideo.ui.fragments

class SavedContentsOwnerProducer(
    private val fragment: SavedContentsFragment
) : Function0<SavedContentsFragment> {
    override fun invoke(): SavedContentsFragment = fragment
}
