/*
 * Handles uncaught coroutine exceptions by printing their stack trace and nothing more. The
 * context key comes from the constructor, and coroutines find this handler only under
 * CoroutineExceptionHandler.Key.
 */
package wallet.transfers

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Keeps a failed load from crashing the app: the exception is printed and the coroutine ends.
 */
class ExceptionHandler(key: CoroutineContext.Key<*>, val kind: Int) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }
}
