/*
 * Adapts a one-argument function into a LiveData Observer: onChanged passes each value straight to
 * the function, and getFunctionDelegate exposes that same function so equality and hashing can be
 * decided by it.
 */
package wallet.transfers

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Observer that forwards every change to [function]; equality and hash follow the wrapped function. */
class FunctionObserver(val function: Function1<Any?, Any?>, val kind: Int) :
    Observer<Any?>, FunctionAdapter {

    /**
     * Equal only to another object that is both an Observer and a FunctionAdapter and whose
     * delegate equals this function, so two wrappers of one lambda match.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            0, 1, 2, 3, 4, 5 -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
            else -> other is Observer<*> && other is FunctionAdapter &&
                function == other.getFunctionDelegate()
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        return when (kind) {
            0, 1, 2, 3, 4, 5 -> function
            else -> function
        }
    }

    override fun hashCode(): Int {
        return when (kind) {
            0, 1, 2, 3, 4, 5 -> function as Function1<Any?, Unit>
            else -> function
        }.hashCode()
    }

    override fun onChanged(value: Any?) {
        when (kind) {
            0, 1, 2, 3, 4, 5 -> (function as Function1<Any?, Unit>).invoke(value)
            else -> function.invoke(value)
        }
    }
}
