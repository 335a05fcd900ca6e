/*
 * A required, non-null date string wrapped as a ListItem constructed with 0.
 */
package tm.jan.beletvideo.ui.stateModel

class DateItem(
    val date: String
): ListItem(0)
