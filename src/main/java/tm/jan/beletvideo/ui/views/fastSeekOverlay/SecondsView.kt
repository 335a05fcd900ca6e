/*
 * Animates the triangles of a fast seek with five chained ValueAnimators of equal length. Each
 * step starts the next from its end callback, and the fifth starts the first again, so the loop
 * runs until stopAnimation. isRunning guards the chain: stopAnimation clears it before cancelling,
 * and because a cancelled animator still calls onAnimationEnd, the cleared flag keeps the chain
 * from restarting. seconds and isForward write straight into the inflated layout, as a plural
 * string and as a rotation of the triangle container.
 */
package tm.jan.beletvideo.ui.views.fastSeekOverlay

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.alderia.R
import tm.jan.beletvideo.databinding.PlayerFastSeekSecondsViewBinding
import tm.jan.beletvideo.ui.fragments.ProgressVisibilityAction
import tm.jan.beletvideo.ui.fragments.SecondsIconAction
import tm.jan.beletvideo.ui.fragments.ShowOrResetAction
import tm.jan.beletvideo.ui.fragments.SnackOrAlphaCallback
import tm.jan.beletvideo.ui.fragments.SnackOrIconCallback
import tm.jan.beletvideo.ui.fragments.ValueCallback

/**
 * The three triangles and the seconds text of a fast seek. While running, the triangles light up
 * one after another in a loop of five steps that together last [cycleDuration].
 */
class SecondsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val binding: PlayerFastSeekSecondsViewBinding

    /**
     * Each of the five steps lasts a fifth of this value, so 750 ms gives 150 ms steps.
     */
    var cycleDuration = 750L
        set(value) {
            field = value
            // The initializer does not run this setter, so the first durations come from
            // createAnimator; later changes refit all five steps here.
            listOf(firstAnimator, secondAnimator, thirdAnimator, fourthAnimator, fifthAnimator)
                .forEach { it.duration = value / 5 }
        }

    var seconds = 0
        set(value) {
            field = value
            // The value both picks the plural form and fills in the number.
            binding.tvSeconds.text = resources.getQuantityString(R.plurals.seconds, value, value)
        }

    /** The triangles point forward, or are turned round for a backward seek. */
    var isForward = true
        set(value) {
            field = value
            // Turning the container by 180 degrees makes the same triangles point backward.
            binding.triangleContainer.rotation = if (value) 0f else 180f
        }

    private var isRunning = false

    /**
     * Every loop starts from all triangles dark.
     */
    private val firstAnimator = createAnimator(
        start = { setIconAlphas(0f, 0f, 0f) },
        update = SnackOrIconCallback(this, 1),
        end = { secondAnimator.start() }
    )
    /**
     * Fades the second icon in while the first stays lit.
     */
    private val secondAnimator = createAnimator(
        start = { setIconAlphas(1f, 0f, 0f) },
        update = { binding.icon2.alpha = it },
        end = { thirdAnimator.start() }
    )
    private val thirdAnimator = createAnimator(
        start = { setIconAlphas(1f, 1f, 0f) },
        update = ValueCallback(this, 2),
        end = { fourthAnimator.start() }
    )
    private val fourthAnimator = createAnimator(
        start = ShowOrResetAction(this, 1),
        update = { binding.icon2.alpha = 1 - it },
        end = ProgressVisibilityAction(this, 1)
    )
    /**
     * Closes the loop: its end starts firstAnimator again.
     */
    val fifthAnimator = createAnimator(
        start = SecondsIconAction(this, 1),
        update = SnackOrAlphaCallback(this, 1),
        end = { firstAnimator.start() }
    )

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.player_fast_seek_seconds_view, this, true)
        binding = PlayerFastSeekSecondsViewBinding.bind(this)
        // Sets the first text, since the setter does not run for the property's initializer.
        seconds = 0
    }

    fun startAnimation() {
        // Stopping first cancels any running step, so a restart begins from the first step with no
        // other step still running.
        stopAnimation()
        isRunning = true
        firstAnimator.start()
    }

    fun stopAnimation() {
        isRunning = false
        listOf(firstAnimator, secondAnimator, thirdAnimator, fourthAnimator, fifthAnimator)
            .forEach { it.cancel() }
        // Cancelled steps can leave icons part-faded, so all of them are darkened.
        setIconAlphas(0f, 0f, 0f)
    }

    private fun setIconAlphas(first: Float, second: Float, third: Float) {
        binding.icon1.alpha = first
        binding.icon2.alpha = second
        binding.icon3.alpha = third
    }

    private fun createAnimator(
        start: () -> Unit,
        update: (Float) -> Unit,
        end: () -> Unit
    ): ValueAnimator {
        // Each step runs from 0 to 1 and passes the value to update, for example 0.5 halfway
        // through a 150 ms step.
        return ValueAnimator.ofFloat(0f, 1f).apply {
            duration = cycleDuration / 5
            addUpdateListener { update(it.animatedValue as Float) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    start()
                }

                override fun onAnimationEnd(animation: Animator) {
                    // A cancelled loop does not go on to its next step.
                    if (isRunning) end()
                }
            })
        }
    }
}
