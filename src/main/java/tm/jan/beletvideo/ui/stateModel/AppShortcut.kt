/*
 * Pairs a shortcut action string with integer label and drawable values.
 */
package tm.jan.beletvideo.ui.stateModel

data class AppShortcut(
    val action: String,
    val label: Int,
    val drawable: Int,
)
