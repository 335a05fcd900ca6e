package tm.jan.beletvideo.ui.sheets

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import tm.jan.beletvideo.ui.fragments.PlayerFragment

// classId 0 hides the bottom sheet's dialog; any other id shows the dislike snackbar on the player.
class BaseBottomSheetCallback(
    private val classId: Int,
    private val fragment: Fragment
) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        // Any non-zero classId needs a PlayerFragment and a String argument, or the casts throw.
        when (classId) {
            0 -> {
                // This cast throws unless fragment is a BaseBottomSheet.
                fragment as BaseBottomSheet
                fragment.lifecycleScope.launch {
                    fragment.dialog?.hide()
                }
            }
            else -> (fragment as PlayerFragment).showDislikeSnack(t as String)
        }
    }
}
