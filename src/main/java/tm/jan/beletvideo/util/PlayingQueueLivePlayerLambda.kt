/*
 * Dispatches on classId: 0 casts the argument to Content and returns Unit; any other id acts on a
 * LivePlayerFragment and returns true.
 */
package tm.jan.beletvideo.util

import android.os.Build
import tm.jan.beletvideo.api.model.Content
import tm.jan.beletvideo.ui.fragments.LivePlayerFragment

class PlayingQueueLivePlayerLambda(private val classId: Int) : Function1<Any?, Any?> {
	override fun invoke(p1: Any?): Any? {
		when (classId) {
			0 -> {
				p1 as Content
				return Unit
			}
			else -> {
				val f = p1 as LivePlayerFragment
				// Brand is lowercased before the lookup; only listed brands cancel the
				// notification and close the video.
				val isOutlier = Utils.outlierDevices.contains(Build.BRAND.lowercase())
				if (isOutlier) {
					f.viewModel.nowPlayingNotification?.cancelNotification()
					f.closedVideo = true
				}
				return true
			}
		}
	}
}
