/*
 * Lays MainActivity out around the system bars each time insets arrive. It pads the root sideways
 * and sizes the status-bar background. It also writes inset-based heights into the start and end
 * constraint sets and into two key frames of the main motion layout. Utils.isVanilla() chooses
 * whether the bottom navigation grows in height and item padding, or is lifted by a bottom margin.
 */
package tm.jan.beletvideo.ui.activities

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.alderia.R
import tm.jan.beletvideo.extensions.dpToPx
import tm.jan.beletvideo.util.Utils

class WindowInsetsListener(
    private val activity: MainActivity          // host activity
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(
        view: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {

        // ---- sizes & margins -------------------------------------------------
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

        // Top and bottom stay 0 because the status-bar strip and the bottom navigation absorb
        // those insets.
        view.setPadding(insets.left, 0, insets.right, 0)

        // If 70 dp converts to 140 px and the bottom inset is 48 px, bottomPadding is 188 px.
        val bottomPadding   = 70f.dpToPx() + insets.bottom
        // The strip keeps at least 24 dp of height even when the top inset is smaller or 0.
        val topMargin       = maxOf(24f.dpToPx(), insets.top)
        val lp              = activity.binding.statusBarBg.layoutParams as ViewGroup.MarginLayoutParams
        lp.height           = topMargin
        activity.binding.statusBarBg.layoutParams = lp

        if (Utils.isVanilla()) {
            activity.binding.bottomNav.setItemPaddingBottom(insets.bottom + 10f.dpToPx())
        }

        // ---- motion layouts --------------------------------------------------
        val motion = activity.binding.mainMotionLayout

        /* helper to populate either start() or end() constraint sets */
        fun ConstraintSet.applyCommon() {
            // The container starts below the status-bar strip by using the same topMargin.
            setMargin(R.id.container, ConstraintSet.TOP, topMargin)

            if (Utils.isVanilla()) constrainHeight(R.id.bottomNav, bottomPadding)
            else            setMargin(R.id.bottomNav, ConstraintSet.BOTTOM, insets.bottom)

            // blur_nav gets bottomPadding in both modes, so it covers the navigation area
            // including the inset.
            constrainHeight(R.id.blur_nav, bottomPadding)
        }

        motion.getConstraintSet(R.id.start).apply { applyCommon() }
        // Both states get identical values, so the inset sizes hold at either end of the
        // transition.
        motion.getConstraintSet(R.id.end)  .apply { applyCommon() }

        // ---- key-frames ------------------------------------------------------
        motion.getTransition(R.id.main_transition).keyFrameList.getOrNull(0)?.let { kf ->
            kf.getKeyFramesForView(R.id.bottomNav)
                ?.firstOrNull { it.framePosition == 15 }
                ?.setValue("translationY", bottomPadding)

            // The bottomNav frame at position 15 moves down by bottomPadding, and the container
            // frame at position 100 moves up by the same amount. A missing key-frame list or frame
            // is skipped by the nullable chain.
            kf.getKeyFramesForView(R.id.container)
                ?.firstOrNull { it.framePosition == 100 }
                ?.setValue("translationY", bottomPadding * -1)
        }

        // The insets are returned unconsumed, so child views still receive them.
        return windowInsets
    }
}
