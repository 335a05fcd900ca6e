package tm.jan.beletvideo.helpers

import tm.jan.beletvideo.ui.stateModel.NavEditActionData

/**
 * Hands an edit made in an options sheet (the videos to remove from the list) to the screen that
 * shows the list.
 */
object NavEditActionHelper {
    var data: NavEditActionData? = null
}
