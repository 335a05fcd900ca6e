/*
 * Applies padding that depends on whether the player is visible. Id 0 pads an AllSportsFragment's
 * sport layout, passing 57f, and any other id pads a LikedVideosFragment's recycler view.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.fragment.app.Fragment
import tm.jan.beletvideo.extensions.setPlayingPadding

internal class SportsOrLikedPlayingPadding(private val fragment: Fragment, private val id: Int) :
  (Boolean?) -> Unit {
  /**
   * A null argument, or a binding that has already been cleared, throws NullPointerException at
   * the !! checks.
   */
  public override fun invoke(isPlayerVisible: Boolean?) {
    when (id) {
      0 -> {
        val allSports = fragment as AllSportsFragment
        val binding = allSports._binding!!
        binding.sportConstraint.setPlayingPadding(isPlayerVisible!!, 57f)
      }
      else -> {
        val likedVideos = fragment as LikedVideosFragment
        val likedBinding = likedVideos._binding!!
        val recyclerView = likedBinding.playlistRecView
        recyclerView.setPlayingPadding(isPlayerVisible!!)
      }
    }
  }
}
