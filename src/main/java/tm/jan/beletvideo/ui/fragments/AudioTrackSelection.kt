/*
 * Points the track selector at one chosen language and role-flags pair.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

internal fun PlayerFragment.selectAudioTrack(
    audioLanguagesAndRoleFlags: List<Pair<String, Int>>,
    index: Int
) {
    val selectedPair = audioLanguagesAndRoleFlags[index]
    // Parameters are immutable, so a modified copy replaces them; an out-of-range index has
    // already thrown above.
    trackSelector.parameters = trackSelector.parameters
        .buildUpon()
        .setPreferredAudioLanguage(selectedPair.first)
        .setPreferredAudioRoleFlags(selectedPair.second)
        .build()
}
