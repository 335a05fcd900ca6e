/*
 * Turns each playback-state change into a setPlayingPadding call on the film list.
 */
package tm.jan.beletvideo.ui.fragments

import tm.jan.beletvideo.extensions.setPlayingPadding

class ContentsPlayingPaddingListener(val fragment: ContentsFragment) : (Boolean) -> Unit {
            override fun invoke(isPlaying: Boolean) {
                fragment.binding.filmsRecView.setPlayingPadding(isPlaying)
            }
        }
