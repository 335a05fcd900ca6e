/*
 * Launches a block on a fresh IO coroutine scope, silently discarding any exception it throws.
 */
package tm.jan.beletvideo.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun runCatchingIO(block: suspend () -> Unit) {
    CoroutineScope(Dispatchers.IO).launch {
        runCatching { block() }
    }
}
