/*
 * Holds small view helpers: a show/hide animation, image desaturation, on-screen bounds, a
 * slide-down exit for the motion layout, a one-shot pulse for an indicator, and bottom padding
 * that allows for the navigation bar. Each helper acts directly on the view it is given and keeps
 * no state of its own. The animation helpers use that view's ViewPropertyAnimator, so a newly
 * started animation takes over properties still animating. setPlayingPadding reads
 * navigationInset, which yields 0 while the view has no root window insets.
 */
package tm.jan.beletvideo.extensions

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import timber.log.Timber

import tm.jan.beletvideo.ui.views.SingleViewTouchableMotionLayout

/**
 * Shows or hides the view with the animation picked by animType. Calls to animate() with no
 * argument inside resolve to View.animate(), the view's ViewPropertyAnimator, not to this
 * extension.
 */
fun View.animate(show: Boolean) {
    // Fixed to ALPHA, so the fade branch is the one taken.
    val animType = AnimationType.ALPHA
    when {
        visibility == View.VISIBLE && show -> { // ALREADY VISIBLE
            Timber.tag(TAG()).d("animate(): view was already visible > view = ${this@animate}")
            // Clearing the listener before cancelling keeps a running hide from firing its end
            // listener after the view is shown again.
            animate().setListener(null).cancel()
            visibility = View.VISIBLE
            alpha = 1f
        }

        (visibility == View.GONE || visibility == View.INVISIBLE) && !show -> { // ALREADY NOT VISIBLE
            Timber.tag(TAG()).d("animate(): view was already gone > view = ${this@animate}")
            animate().setListener(null).cancel()
            // An INVISIBLE view becomes GONE here, and alpha goes to 0 so a later show fades in
            // from transparent.
            visibility = View.GONE
            alpha = 0f
        }

        else -> {
            animate().setListener(null).cancel()
            // The view is made visible before animating either way, so a hide is seen fading out
            // instead of vanishing at once.
            visibility = View.VISIBLE
            when (animType) {
                AnimationType.UP_DOWN -> {
                    if (show) {
                        translationY = -this@animate.height / 2f
                        alpha = 0f
                        animate()
                            .setInterpolator(FastOutSlowInInterpolator())
                            .alpha(1f)
                            .translationY(0f)
                            .setDuration(450L)
                            .setStartDelay(0L)
                            .setListener(ExecOnEndListener(null))
                            .start()
                    } else {
                        animate()
                            .setInterpolator(FastOutSlowInInterpolator())
                            .alpha(0f)
                            .translationY(-this@animate.height / 2f)
                            .setDuration(450L)
                            .setStartDelay(0L)
                            .setListener(HideAndExecOnEndListener(this@animate, null))
                            .start()
                    }
                }

                AnimationType.UP_DOWN_FLIP -> {
                    if (show) {
                        alpha = .5f
                        scaleX = .95f
                        scaleY = .95f
                        animate()
                            .setInterpolator(FastOutSlowInInterpolator())
                            .alpha(1f)
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(450)
                            .setStartDelay(0L)
                            .setListener(ExecOnEndListener(null))
                            .start()
                    } else {
                        alpha = 1f
                        scaleX = 1f
                        scaleY = 1f
                        animate()
                            .setInterpolator(FastOutSlowInInterpolator())
                            .alpha(0f)
                            .scaleX(.95f)
                            .scaleY(.95f)
                            .setDuration(450)
                            .setStartDelay(0L)
                            .setListener(HideAndExecOnEndListener(this@animate, null))
                            .start()
                    }
                }

                AnimationType.ALPHA -> {
                    if (show) {
                        // Fades from the view's current alpha to 1 over 450 ms with no delay, so a
                        // show that interrupts a half-done hide goes on from where it stopped.
                        animate()
                            .setInterpolator(FastOutSlowInInterpolator())
                            .alpha(1f)
                            .setDuration(450L)
                            .setStartDelay(0L)
                            .setListener(ExecOnEndListener(null))
                            .start()
                    } else {
                        // Fades to 0 over the same 450 ms and hands the view to
                        // HideAndExecOnEndListener for the end of the animation.
                        animate()
                            .setInterpolator(FastOutSlowInInterpolator())
                            .alpha(0f)
                            .setDuration(450L)
                            .setStartDelay(0L)
                            .setListener(HideAndExecOnEndListener(this@animate, null))
                            .start()
                    }
                }

                AnimationType.DOWN_UP -> {
                    if (show) {
                        translationY = -this@animate.height.toFloat()
                        alpha = 0f
                        animate()
                            .setInterpolator(FastOutSlowInInterpolator())
                            .alpha(1f)
                            .translationY(0f)
                            .setDuration(450L)
                            .setStartDelay(0L)
                            .setListener(ExecOnEndListener(null))
                            .start()
                    } else {
                        animate()
                            .setInterpolator(FastOutSlowInInterpolator())
                            .alpha(0f)
                            .translationY(-this@animate.height.toFloat())
                            .setDuration(450L)
                            .setStartDelay(0L)
                            .setListener(HideAndExecOnEndListener(this@animate, null))
                            .start()
                    }
                }

                AnimationType.SCALE -> {
                    if (show) {
                        scaleX = .8f
                        scaleY = .8f
                        animate()
                            .setInterpolator(FastOutSlowInInterpolator())
                            .alpha(1f)
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(450L)
                            .setStartDelay(0L)
                            .setListener(ExecOnEndListener(null))
                            .start()
                    } else {
                        scaleX = 1f
                        scaleY = 1f
                        animate()
                            .setInterpolator(FastOutSlowInInterpolator())
                            .alpha(0f)
                            .scaleX(.8f)
                            .scaleY(.8f)
                            .setDuration(450L)
                            .setStartDelay(0L)
                            .setListener(HideAndExecOnEndListener(this@animate, null))
                            .start()
                    }
                }
            }
        }
    }
}

fun ImageView.blackAndWhite() {
    val matrix = ColorMatrix()
    matrix.setSaturation(0f) // 1 for full saturation, 0 for no saturation

    // Applying the zero-saturation matrix as a colour filter draws the image in greyscale and
    // leaves the drawable itself unchanged.
    val filter = ColorMatrixColorFilter(matrix)
    this.colorFilter = filter
}

fun View.calculateRectOnScreen(): RectF {
    val location = IntArray(2)
    // Screen coordinates of the top-left corner; the measured size is added to them, e.g. location
    // (10, 200) with 100x50 gives (10, 200, 110, 250).
    getLocationOnScreen(location)
    return RectF(
        location[0].toFloat(),
        location[1].toFloat(),
        (location[0] + measuredWidth).toFloat(),
        (location[1] + measuredHeight).toFloat()
    )
}

fun LinearLayout.getBoundingBox(): Rect {
    val view: View = this
    val location = IntArray(2)
    // Same idea as calculateRectOnScreen, but it uses the laid-out width and height instead of the
    // measured size and returns an integer Rect.
    view.getLocationOnScreen(location)
    val viewLeft = location[0]
    val viewTop = location[1]
    return Rect(viewLeft, viewTop, viewLeft + view.width, viewTop + view.height)
}

fun SingleViewTouchableMotionLayout.animateDown(action: () -> Unit) {
    // Moves the layout's top edge to y = 500 px in its parent over 300 ms, then runs action when
    // the animation ends.
    this
        .animate()
        .withEndAction {
            // Any exception thrown by action is caught and dropped here, inside the animator's end
            // action.
            runCatching {
                action()
            }
        }
        .y(500f)
        .setDuration(300)
        .start()
}

/**
 * Pulse: the view becomes visible as the animation starts, then fades to 0.2 alpha while growing
 * to 1.5x over 400 ms.
 */
fun animateIndicator(view: FrameLayout) {
    // Resetting alpha and scale after hiding lets the next call start again from an opaque,
    // normal-size view.
    view.animate().withEndAction {
        view.visibility = View.GONE
        view.alpha = 1f
        view.scaleX = 1f
        view.scaleY = 1f
    }
        .withStartAction { view.visibility = View.VISIBLE }
        .alpha(0.2f)
        .scaleX(1.5f)
        .scaleY(1.5f)
        .setDuration(400)
        .setInterpolator(AccelerateDecelerateInterpolator())
        .start()
}

fun View.navigationInset(): Int {
    // Bottom inset of the navigation bars in pixels, or 0 when the view has no root window insets,
    // such as before it is attached.
    return ViewCompat.getRootWindowInsets(this)?.getInsets(
        WindowInsetsCompat.Type.navigationBars()
    )?.bottom ?: 0
}

/**
 * Only the bottom padding changes; it is built from the dp value picked by extended (111 or 70 by
 * default) and the navigation-bar inset, and the other three sides stay as they are.
 */
fun View.setPlayingPadding(extended: Boolean, virtualDp: Float = 111f, compactDp: Float = 70f) {
    val height = if (extended) {
        virtualDp.dpToPx()
    } else {
        compactDp.dpToPx()
    } + navigationInset()
    setPadding(
        paddingLeft,
        paddingTop,
        paddingRight,
        height
    )
}
