package tm.jan.beletvideo.ui.fragments

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Registers a plain function as a LiveData observer while still exposing the wrapped function.
 */
class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) = function(value)
    override val functionDelegate: Function<*>
        get() = function
    /**
     * Equal when both wrap the same function, so a fresh wrapper matches the registered observer.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter)
            return function == other.functionDelegate

        return false
    }
    override fun hashCode(): Int = function.hashCode()
}
