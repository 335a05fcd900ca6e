/*
 * Holds one video's notification fields as a ListItem row, passing type 1.
 */
package tm.jan.beletvideo.db.item

import tm.jan.beletvideo.ui.stateModel.ListItem

data class Notification(
    val videoId: String,
    val title: String?,
    val uploaded: Long?,
    val uploaderName: String?,
    val uploaderUrl: String?,
    val uploaderAvatar: String?,
    val thumbnail: String?
) : ListItem(type = 1)
{
    /**
     * No-argument form: empty videoId, every other field null.
     */
    constructor() : this("",null,null,null,null,null,  null)
}
