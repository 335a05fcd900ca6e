/*
 * Reads the seek increment preference, stored as text, and rounds it to whole units; for example,
 * 7.5 becomes 8 and the default 10.0 becomes 10.
 */
package tm.jan.beletvideo.ui.views

import kotlin.math.roundToInt

import tm.jan.beletvideo.helpers.PreferenceHelper

class SeekIncrementValue : () -> Int {
    override fun invoke(): Int {
        return PreferenceHelper.getString("seek_increment", "10.0").toFloat().roundToInt()
    }
}
