package app.util.concurrent

import com.google.crypto.tink.shaded.protobuf.h1_2

/**
 * Creates the artificial "_COROUTINE" stack frame and looks up class names,
 * falling back to fixed names when a lookup fails. The results are not kept.
 */
object CoroutineDebug {

    @JvmField
    val stackIndex: Int = 0

    init {
        val exception = Exception()
        val simpleName = h1_2::class.java.simpleName
        // Frame 0 is this initializer, so the artificial frame borrows its file name and line.
        val element = exception.stackTrace[0]
        StackTraceElement("_COROUTINE.".plus(simpleName), "_", element.fileName, element.lineNumber)

        // Both branches yield the same name; the lookup fails only if the class cannot be loaded.
        val baseContinuationName = runCatching {
            Class.forName("kotlin.coroutines.jvm.internal.BaseContinuationImpl").canonicalName
        }.getOrElse { "kotlin.coroutines.jvm.internal.BaseContinuationImpl" }

        val recoveryName = runCatching {
            CoroutineDebug::class.java.canonicalName
        }.getOrElse { "kotlinx.coroutines.internal.StackTraceRecoveryKt" }
    }
}
