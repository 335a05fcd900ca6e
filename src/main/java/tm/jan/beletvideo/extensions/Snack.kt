/*
 * Lifts a Snackbar above overlapping UI by adding to its existing bottom margin. It walks the
 * context wrappers to the hosting MainActivity, reads its main motion layout progress, and checks
 * for any player motion layout.
 */
package tm.jan.beletvideo.extensions

import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar
import com.alderia.R
import tm.jan.beletvideo.ui.activities.MainActivity

fun Snackbar.resetMargin(checkMainMotionLayout: Boolean) {
    val params = view.layoutParams as ViewGroup.MarginLayoutParams
    val defaultMargin = params.bottomMargin

    // unwrap the context chain until the hosting MainActivity is found
    val isMainMotionLayoutCompleted = context
        .let { ctx ->
            var current = ctx
            while (current !is MainActivity && current is ContextWrapper) {
                current = current.baseContext
            }
            current
        } as? MainActivity
    val progress = isMainMotionLayoutCompleted
        ?.binding?.mainMotionLayout
        ?.progress ?: 0.0f
    // Progress 1.0 plus any player layout means the player is shown; with no activity, progress is
    // 0 and this is false.
    val isPlayerShowedAndInStartState = progress == 1.0f
            && (isMainMotionLayoutCompleted?.findViewById<View>(R.id.player_motion_layout) != null
            || isMainMotionLayoutCompleted?.findViewById<View>(R.id.live_player_motion_layout) != null
            || isMainMotionLayoutCompleted?.findViewById<View>(R.id.new_player_motion_layout) != null)

    // A shown player adds 56dp, otherwise checkMainMotionLayout adds 85dp, otherwise nothing.
    params.bottomMargin = defaultMargin + if (isPlayerShowedAndInStartState)
        56.toFloat().dpToPx()
    else if (checkMainMotionLayout)
        85.toFloat().dpToPx()
    else
        0
    view.layoutParams = params
}
