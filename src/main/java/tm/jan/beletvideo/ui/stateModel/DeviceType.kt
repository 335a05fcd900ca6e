/*
 * A title-only ListDevice built with 0, where CurrentDevice passes 1.
 */
package tm.jan.beletvideo.ui.stateModel

class DeviceType(
    val title: String
):ListDevice(0)
