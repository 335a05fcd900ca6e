package tm.jan.beletvideo.ui.stateModel

import tm.jan.beletvideo.api.model.Content

/**
 * An edit chosen in an options sheet for the list behind it: the videos to remove
 * (NavEditActionHelper).
 */
data class NavEditActionData(
    val data: List<Content>
)
