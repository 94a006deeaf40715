/*
 * A context key identified by a ThreadLocal: two keys are equal exactly when their thread locals
 * are equal, and the hash code comes from the thread local.
 */
package app.util.concurrent

import app.context.ContextKey

class ThreadLocalKey(
    val threadLocal: ThreadLocal<*>
) : ContextKey {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThreadLocalKey) return false

        if (threadLocal != other.threadLocal) return false

        return true
    }

    override fun hashCode(): Int {
        return threadLocal.hashCode()
    }

    override fun toString(): String {
        return "ThreadLocalKey(threadLocal=$threadLocal)"
    }
}
