/*
 * Builds untyped callbacks for NewPlayerFragment: a reified wrapper that casts, runs and returns
 * true, a pause action, and a converter from Content to video.
 */
package tm.jan.beletvideo.ui.activities

import tm.jan.beletvideo.api.model.Content
import tm.jan.beletvideo.ui.fragments.NewPlayerFragment

inline fun <reified T> newPlayerValidAction(
    crossinline action: T.() -> Unit
): (Any?) -> Any? = { target ->
    (target as T).action()
    true
}

fun newPlayerPauseInvalidAction() = newPlayerValidAction<NewPlayerFragment> {
    viewModel.player.pause();
    resetAmbient(false)
}

/**
 * A null content gives null rather than throwing, through the nullable cast and safe call.
 */
fun newPlayerUpdateVideoActionOnTarget(
) : (Any?) -> Any? = { content ->
    (content as Content?)?.toVideo()
}
