package tm.jan.beletvideo.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.alderia.R
import tm.jan.beletvideo.databinding.PlayerGestureControlsViewBinding

/**
 * The brightness and volume indicators, the speed badge and the function description shown over
 * the player while it is swiped; the player view fills them in through [binding].
 */
class PlayerGestureControlsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val binding: PlayerGestureControlsViewBinding

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.player_gesture_controls_view, this, false)
        addView(root)
        binding = PlayerGestureControlsViewBinding.bind(root)
    }
}
