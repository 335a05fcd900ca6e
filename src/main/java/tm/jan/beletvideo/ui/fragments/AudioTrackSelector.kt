/*
 * Applies one audio choice to the shared track selector: select reads the language and role-flag
 * pair at the given index and sets both as the preferred audio parameters.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

class AudioTrackSelector(
    private val audioLanguagesAndRoleFlags: List<Pair<String, Int>>,
    private val fragment: LivePlayerFragment
) {
    fun select(which: Int) {
        // An index outside the list throws IndexOutOfBoundsException.
        val item = audioLanguagesAndRoleFlags[which]
        val trackSelector: DefaultTrackSelector = fragment.viewModel.trackSelector
        val parameters = trackSelector.parameters.buildUpon()
            .setPreferredAudioLanguage(item.first)
            .setPreferredAudioRoleFlags(item.second)
            .build()
        trackSelector.setParameters(parameters)
    }
}
