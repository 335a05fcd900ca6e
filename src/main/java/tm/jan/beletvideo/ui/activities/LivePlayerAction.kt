/*
 * Builds untyped (Any?) -> Any? callbacks for LivePlayerFragment: a reified wrapper that casts,
 * runs and returns true, a pause action, and a converter from Content to video.
 */
package tm.jan.beletvideo.ui.activities

import tm.jan.beletvideo.api.model.Content
import tm.jan.beletvideo.ui.fragments.LivePlayerFragment

inline fun <reified T> livePlayerValidAction(
    crossinline action: T.() -> Unit
): (Any?) -> Any? = { target ->
    (target as T).action()
    true
}

fun livePlayerPauseInvalidAction() = livePlayerValidAction<LivePlayerFragment> {
    viewModel.player.pause();
    resetAmbient(false)
}

/**
 * A null content yields null, because the cast is to Content? and toVideo is called safely.
 */
fun livePlayerUpdateVideoActionOnTarget(
    ) : (Any?) -> Any? = { content ->
    (content as Content?)?.toVideo()
}
