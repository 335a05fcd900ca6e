/*
 * Adapts the playing-padding function into a LiveData observer of Boolean values. Equality and
 * hash code come from the wrapped function, so two wrappers around the same function compare
 * equal.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class SavedContentsObserver(
    private val function: SavedContentsPlayingPadding
) : Observer<Boolean>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        return if (other !is Observer<*> || other !is FunctionAdapter) {
            false
        } else {
            this.function == other.getFunctionDelegate()
        }
    }

    override fun getFunctionDelegate() = function

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(newData: Boolean) {
        function.invoke(newData)
    }
}
