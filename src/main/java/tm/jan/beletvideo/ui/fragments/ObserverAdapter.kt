/*
 * Wraps a one-argument function as an Observer that forwards each value to it.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter(val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) = function(value)

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equal to any FunctionAdapter Observer wrapping an equal function, matching hashCode.
     */
    override fun equals(other: Any?) =
        if (other is Observer<*> && other is FunctionAdapter) function == other.functionDelegate else false

    override fun hashCode() = function.hashCode()
}
