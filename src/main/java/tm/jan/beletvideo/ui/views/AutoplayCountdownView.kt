package tm.jan.beletvideo.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.alderia.R
import tm.jan.beletvideo.databinding.AutoplayCountdownBinding

/**
 * The card that announces the next video of autoplay, with its thumbnail, title, channel and the
 * play-next and cancel buttons, reached through [binding].
 */
class AutoplayCountdownView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val binding: AutoplayCountdownBinding

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.autoplay_countdown, this, false)
        addView(root)
        binding = AutoplayCountdownBinding.bind(root)
    }
}
