/*
 * Wraps a function as a LiveData observer that passes each value to it.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LivePlayerObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            // Equality and hash code both follow the wrapped function, so two wrappers of one
            // function count as the same observer.
            function == (other as? FunctionAdapter)?.functionDelegate
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(message: Any?) {
        function(message)
    }
}
