/*
 * Extensions for the shared main toolbar and the system bars: resetTitle makes the title fully
 * opaque again, setFeaturedToolbar fades it in step with the app bar on one chosen destination,
 * and toggleSystemBars shows or hides bars by inset type. The toolbar helpers return silently when
 * the activity is not MainActivity or a view is missing.
 */
package tm.jan.beletvideo.extensions

import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.alderia.R
import kotlin.math.abs
import tm.jan.beletvideo.ui.activities.MainActivity
import tm.jan.beletvideo.util.JavaUtils

fun FragmentActivity?.resetTitle() {
    val mainActivity = this as? MainActivity ?: return
    val toolbar = mainActivity.findViewById<MaterialToolbar>(R.id.toolbar) ?: return
    val title = JavaUtils.getTitleTextView(toolbar)
    title?.alpha = 1f
}

fun FragmentActivity?.setFeaturedToolbar(appbar: AppBarLayout, verticalOffset: Int, destinationId: Int) {
    val mainActivity = this as? MainActivity ?: return
    val currentDestination = mainActivity.navController.currentDestination
    // Only the destination passed in gets the fade, so other screens that share the toolbar keep
    // their title alpha.
    if (currentDestination == null || currentDestination.id != destinationId) return
    val toolbar = mainActivity.findViewById<MaterialToolbar>(R.id.toolbar) ?: return
    val title = JavaUtils.getTitleTextView(toolbar) ?: return
    // Fade the title in proportion to how far the app bar has collapsed
    var scrollRange = abs(verticalOffset.toFloat() / appbar.totalScrollRange)
    // Example: an offset of -150 with a total scroll range of 300 gives 0.5, a half-visible title;
    // the clamp keeps the alpha within 0..1.
    if (scrollRange < 0f) scrollRange = 0f
    else if (scrollRange > 1f) scrollRange = 1f
    title.alpha = scrollRange
}

fun Window.toggleSystemBars(type: Int, show: Boolean) {
    val controller = WindowInsetsControllerCompat(this, decorView)

    // Hidden bars can be revealed for a moment by swiping from the screen edge.
    controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

    if (show) {
        controller.show(type)
    } else {
        controller.hide(type)
    }
}
