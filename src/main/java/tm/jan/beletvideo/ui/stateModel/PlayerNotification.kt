/*
 * Bundles an optional title, uploader name, thumbnail URL or local Path, and stream type, each
 * null by default.
 */
package tm.jan.beletvideo.ui.stateModel

import java.nio.file.Path

data class PlayerNotification(
    val title: String? = null,
    val uploaderName: String? = null,
    val thumbnailUrl: String? = null,
    val thumbnailPath: Path? = null,
    val streamType: String? = null
)
