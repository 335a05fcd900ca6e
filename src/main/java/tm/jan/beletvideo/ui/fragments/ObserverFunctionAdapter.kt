/*
 * Wraps a function as a LiveData observer that passes each new value to that function.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = this.function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Matches any observer adapter with an equal delegate, so separate wrappers of one function
     * compare equal and share a hash.
     */
    override fun equals(other: Any?): Boolean {
        return (other is Observer<*> &&
                other is FunctionAdapter &&
                this.function == other.functionDelegate)
    }

    override fun hashCode(): Int {
        return this.function.hashCode()
    }
}
