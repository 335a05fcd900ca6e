/*
 * Lets the user change the speed and pitch of the ExoPlayer passed to the constructor, through two
 * sliders that share one range and a row of preset values under each. onCreateView inflates the
 * layout and keeps the binding until onDestroyView clears it. onViewCreated sets the ranges, seeds
 * the sliders from the player, and only then wires the listeners. Every slider change goes through
 * onChange, whether it comes from a drag or from a preset. onChange writes both current slider
 * values to the player together.
 */
package tm.jan.beletvideo.ui.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.PlaybackParameters
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import tm.jan.beletvideo.databinding.PlaybackBottomSheetBinding
import tm.jan.beletvideo.ui.adapters.SliderLabelsAdapter

/**
 * Playback speed and pitch of the given player: a slider for each, and shortcuts that set a common
 * value. Every change applies to the player at once.
 */
@AndroidEntryPoint
class PlaybackOptionsSheet(private val player: ExoPlayer? = null) : Hilt_PlaybackOptionsSheet() {
    /**
     * Non-null only between onCreateView and onDestroyView, which the !! reads below rely on.
     */
    private var _binding: PlaybackBottomSheetBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PlaybackBottomSheetBinding.bind(
            inflater.inflate(R.layout.playback_bottom_sheet, container, false)
        )
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system, the sheet has no player to change, so it closes.
        val player = player ?: return dismiss()
        val binding = _binding!!
        binding.apply {
            // The sliders only take values inside their range.
            listOf(speed, pitch).forEach {
                // The range is 0.5 to 2, the first and last preset, so every preset lies on the
                // slider.
                it.valueFrom = SHORTCUTS.first()
                it.valueTo = SHORTCUTS.last()
            }
            // Clamped so the value stays inside the slider's range. A player speed of 3 shows here
            // as 2, and the player keeps 3 until a slider moves.
            speed.value = player.playbackParameters.speed.coerceIn(speed.valueFrom, speed.valueTo)
            pitch.value = player.playbackParameters.pitch.coerceIn(pitch.valueFrom, pitch.valueTo)

            // Listeners are added after the initial values, so seeding the sliders writes nothing
            // back to the player. Each listener pairs its new value with the other slider's
            // current one, because PlaybackParameters sets both at once.
            speed.addOnChangeListener { _, value, _ -> onChange(value, pitch.value) }
            pitch.addOnChangeListener { _, value, _ -> onChange(speed.value, value) }

            speedShortcuts.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            // A preset only moves the slider, and the slider's change listener then applies it to
            // the player.
            speedShortcuts.adapter = SliderLabelsAdapter(SHORTCUTS) { speed.value = it }
            pitchShortcuts.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            pitchShortcuts.adapter = SliderLabelsAdapter(SHORTCUTS) { pitch.value = it }
        }
    }

    private fun onChange(speed: Float, pitch: Float) {
        player?.playbackParameters = PlaybackParameters(speed, pitch)
    }

    companion object {
        /**
         * These are both the presets and the slider bounds, so changing the first or last entry
         * also moves the range.
         */
        private val SHORTCUTS = listOf(0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f)
    }
}
