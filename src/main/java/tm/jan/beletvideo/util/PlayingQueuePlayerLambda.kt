/*
 * Dispatches on classId: 0 casts the argument to Content and returns Unit; any other id pauses the
 * PlayerFragment's player, resets ambient and returns true.
 */
package tm.jan.beletvideo.util

import tm.jan.beletvideo.api.model.Content
import tm.jan.beletvideo.ui.fragments.PlayerFragment

class PlayingQueuePlayerLambda(private val classId: Int) : Function1<Any?, Any?> {
	override fun invoke(p1: Any?): Any? {
		when (classId) {
			0 -> {
				p1 as Content
				return Unit
			}
			else -> {
				val f = p1 as PlayerFragment
				f.exoPlayer.pause()
				f.resetAmbient(false)
				return true
			}
		}
	}
}
