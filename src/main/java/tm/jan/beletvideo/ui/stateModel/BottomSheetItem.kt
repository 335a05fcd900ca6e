/*
 * One option row in a bottom sheet; value is a lambda, so its text is worked out each time it is
 * read.
 */
package tm.jan.beletvideo.ui.stateModel

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes

import tm.jan.beletvideo.enums.OptionType

data class BottomSheetItem(
    val title: String,
    @DrawableRes
    val icon: Int? = null,
    val type: OptionType = OptionType.DEFAULT,
    @IdRes
    val keyId: Int? = 0,
    val value: () -> String? = {null},
    val onClick: () -> Unit = {}
)
