/*
 * Pairs a name with a resolution number; width and height default to 0 unless given.
 */
package tm.jan.beletvideo.ui.stateModel

data class VideoResolution(
    val name: String,
    val resolution: Int,
    val width: Int = 0,
    val height: Int = 0
)
