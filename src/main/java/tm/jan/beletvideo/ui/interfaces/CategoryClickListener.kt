package tm.jan.beletvideo.ui.interfaces

/**
 * Implemented by a parent fragment that switches to the category with the given id.
 */
interface CategoryClickListener {
    fun categoryClicked(categoryId: Int)
}
