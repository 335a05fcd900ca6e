/*
 * Lets one callback class serve two hosts, switching on classId. For the player it applies a
 * mini-player change across the time bar, the status bar, the restriction overlay and the ad UI.
 * For the library it shows or hides the saved-films section and fills it from the delivered list.
 * The private exoPlayerOrNull accessor lets the player branch run before the lateinit player
 * exists. Every path returns Unit.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View
import androidx.fragment.app.Fragment
import tm.jan.beletvideo.api.model.Content
import tm.jan.beletvideo.ui.adapters.SavedContentsAdapter

// null while the lateinit player has not been initialized yet
private val PlayerFragment.exoPlayerOrNull
    get() = try {
        exoPlayer
    } catch (e: UninitializedPropertyAccessException) {
        // Any ad-related check treats an uninitialized player the same as one that is not playing
        // an ad.
        null
    }

/**
 * classId 0 treats p1 as the mini-player flag for a PlayerFragment host. Any other value treats p1
 * as a List<Content>? for a LibraryFragment host. A mismatched host or argument throws on the
 * cast.
 */
class FragmentStateCallback(
    private val classId: Int,
    private val host: Fragment,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (classId) {
            0 -> {
                val it = p1 as Boolean
                (host as PlayerFragment).apply {
                    isMiniPlayer = it
                    _binding?.apply {
                        // Scrubbing depends on three inputs: the mini-player state, the player
                        // lock and whether an ad is playing.
                        youtubeTimeBar.disableScrubbing(
                            it,
                            isPlayerLocked,
                            exoPlayerOrNull?.isPlayingAd == true
                        )
                        // The played color is only adjusted in dark theme. Its second flag is true
                        // only when the player is expanded and the controller is not fully
                        // visible.
                        if (isDarkTheme) youtubeTimeBar.setPlayedColor(
                            exoPlayerOrNull?.isPlayingAd == true, !it && !player.isControllerFullyVisible
                        )
                    }
                    // The expanded player tints the status bar with the ambiance color. The
                    // mini-player passes null instead.
                    resetStatusBar(if (!it) ambianceColor else null)
                    if (isRestricted) setRestriction(it)
                    if (exoPlayerOrNull?.isPlayingAd == true) setAdUI(it)
                }
            }

            else -> {
                // A null list or a destroyed view leaves the current visibility as it was.
                val result = p1 as List<Content>? ?: return Unit
                val binding = (host as LibraryFragment)._binding ?: return Unit
                // An empty list hides both the header row and the list. A non-empty list shows
                // both and replaces the adapter on each delivery.
                when (result.isEmpty()) {
                    true -> {
                        binding.savedFilmRel.visibility = View.GONE
                        binding.savedFilmRecView.visibility = View.GONE
                    }

                    false -> {
                        binding.savedFilmRel.visibility = View.VISIBLE
                        binding.savedFilmRecView.visibility = View.VISIBLE
                        // The adapter gets its own ArrayList copy of the result.
                        val adapter = SavedContentsAdapter(
                            host.requireActivity(), ArrayList(result)
                        )
                        binding.savedFilmRecView.adapter = adapter
                    }
                }
            }
        }
        return Unit
    }
}
