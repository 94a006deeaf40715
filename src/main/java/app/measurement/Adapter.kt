/*
 * Adapter wraps one target object, chosen by the constructor, and a kind number, and routes each
 * interface callback or helper method to that target by casting it to the type the method expects.
 * A method called on an adapter built around a different target type therefore fails with
 * ClassCastException. The only branch on kind is in resolveAppSetId. The session methods work as a
 * chain: checkForegroundSession and startNewSession mark a session as pending in the measurement
 * preferences, and beginSession clears that flag after it logs the session events. correctErrors
 * performs Reed-Solomon decoding over the wrapped GaloisField and repairs the received array in
 * place.
 */
package app.measurement

import android.app.ActivityManager
import android.app.Service
import android.os.BadParcelableException
import android.os.Bundle
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.Pair
import app.analytics.EventListener
import app.core.MultiHolder
import app.measurement.data.AppLogger
import app.measurement.data.AppMeasurement
import app.measurement.data.ErrorEventListener
import app.measurement.data.Flags
import app.measurement.data.LevelLogger
import app.measurement.data.MeasurementComponent
import app.measurement.data.MeasurementEvents
import app.measurement.data.SessionTracker
import camera.PreviewController
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.internal.measurement.d1_2
import com.google.android.gms.internal.measurement.e3_2
import com.google.android.gms.internal.measurement.k6_2
import com.google.android.gms.internal.measurement.m8_2
import com.google.android.gms.internal.measurement.z0_2
import com.google.android.gms.tasks.Task
import com.google.zxing.common.reedsolomon.ReedSolomonException
import com.yandex.mobile.ads.impl.ps2
import encoders.JsonEncoderConfig
import encoders.JsonObjectEncoder
import galois.GaloisField
import galois.GaloisPolynomial
import io.InputReader
import java.io.IOException
import java.io.InputStream
import java.io.StringWriter
import java.util.LinkedHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.serialization.modules.a
import modules.ArglessProvider
import modules.ModuleCollector
import modules.TypeArgumentsProvider
import reflect.TypeClassifier
import res.Ids
import serialization.core.SerializerDeserializer
import sync.Signal
import tasks.AdStateListener
import tasks.CancelListener
import tasks.FailureListener
import tasks.SuccessListener
import tasks.TaskImpl
import text.TextCharsets
import util.StreamUtils

@Suppress(
    "UNCHECKED_CAST",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN"
)
class Adapter(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : AdStateListener, ModuleCollector, ErrorEventListener, SuccessListener, FailureListener, CancelListener {

    /**
     * Kind 20 wraps a Signal for releaseLock, and kind 21 wraps a one-count latch, so a single
     * call to release, onSuccess or onFailure opens it. Every other kind gets a map sized (12 /
     * 0.75 + 1) = 17, which holds 12 entries under the default 0.75 load factor without resizing.
     */
    constructor(kind: Int) : this(
        when (kind) {
            20 -> Signal()
            21 -> CountDownLatch(1)
            else -> LinkedHashMap<Any?, Any?>(
                (12 / 0.75f + 1.0f).toInt()
            )
        },
        kind
    )

    /**
     * Zero core threads, an unbounded maximum and a SynchronousQueue mean that each submitted task
     * either goes to an idle thread or starts a new one. Idle threads end after 60 seconds.
     */
    constructor(executor: ps2) : this(
        ThreadPoolExecutor(
            0,
            Int.MAX_VALUE,
            60L,
            TimeUnit.SECONDS,
            SynchronousQueue(),
            executor
        ), 9
    )

    /**
     * The stream is wrapped in an InputReader that uses TextCharsets.DEFAULT, and the adapter gets
     * kind 1.
     */
    constructor(input: InputStream) : this(
        InputReader(
            input,
            TextCharsets.DEFAULT
        ), 1
    )

    /**
     * The array is copied, so later writes by the caller to the original do not reach this
     * adapter.
     */
    constructor(original: ByteArray) : this(original.copyOf(), 10)

    /**
     * fieldValue must wrap the type that registerListener casts to. The new EventListener wraps
     * this adapter, so registering it links the listener stored here to fieldValue's target.
     */
    constructor(fieldValue: Adapter, listener: e3_2) : this(listener, 19) {
        fieldValue.registerListener(EventListener(this, 1))
    }

    constructor(list: List<*>) : this(list, 22)

    /**
     * The function is wrapped in a TypeArgumentsProvider before it is passed to j.
     * addContextualSerializer calls the same j method with an ArglessProvider instead.
     */
    override fun addContextual(kClass: TypeClassifier, function: Function1<*, *>) {
        val builder = target as a
        builder.j(
            kClass,
            TypeArgumentsProvider(function),
            true
        )
    }

    override fun addDefaultDeserializer(baseClass: TypeClassifier, function: Function1<*, *>) {
        val builder = target as a
        builder.g(
            baseClass,
            function,
            true
        )
    }

    override fun addDefaultSerializer(baseClass: TypeClassifier, function: Function1<*, *>) {
        val builder = target as a
        builder.f(
            baseClass,
            function,
            true
        )
    }

    override fun addContextualSerializer(kClass: TypeClassifier, argument: SerializerDeserializer) {
        val builder = target as a
        builder.j(
            kClass,
            ArglessProvider(argument),
            true
        )
    }

    /**
     * release, onSuccess and onFailure all count the same latch down. With the count of 1 from the
     * kind 21 constructor, the first of them to run releases the waiters, and later calls have no
     * further effect.
     */
    override fun release() {
        val latch = target as CountDownLatch
        latch.countDown()
    }

    /**
     * Kind 0 maps a failed app set ID task to a different task; any other kind combines the tasks
     * in target.
     */
    override fun resolveAppSetId(task: Task<*>): Any? {
        return when (kind) {
            0 -> {
                val holder = target as MultiHolder
                var exception: Task<*> = task
                // Mapping happens only when i() returns false and the task is not canceled. In
                // every other case the original task is returned unchanged.
                if (!task.i() && !(task as TaskImpl<*>).canceled) {
                    val error = task.f()
                    if (error is ApiException) {
                        val statusCode = error.b.b
                        // These status codes are retried through the fallback client
                        if (statusCode == 43001 || statusCode == 43002 || statusCode == 43003 || statusCode == 17) {
                            // For example, status 17 replaces the result with the task returned by
                            // b() on holder.data. A status that is not listed, or an error that is
                            // not an ApiException, leaves the original task as the result.
                            exception = (holder.data as com.google.android.gms.internal.appset.b_2).b()
                        } else if (statusCode == 43000) {
                            exception = StreamUtils.forException(
                                Exception(
                                    "Failed to get app set ID due to an internal error. Please try again later."
                                )
                            )
                        } else if (statusCode == 15) {
                            exception = StreamUtils.forException(
                                Exception(
                                    "The operation to get app set ID timed out. Please try again later."
                                )
                            )
                        }
                    }
                }
                exception
            }

            else -> {
                // The target list is copied into a new ArrayList, so whenAll receives its own list
                // of the tasks.
                val list = arrayListOf<Task<*>>()
                list.addAll(target as List<Task<*>>)
                StreamUtils.whenAll(list)
            }
        }
    }

    override fun onFailure(exception: Exception) {
        val latch = target as CountDownLatch
        latch.countDown()
    }

    /**
     * Only a null or empty name is accepted. The bundle is then logged as an "_err" event from
     * origin "auto", stamped with the current wall-clock time.
     */
    override fun logErrorEvent(bundle: Bundle, name: String?) {
        val events = target as MeasurementEvents
        if (TextUtils.isEmpty(name)) {
            events.logEventInternal(
                "auto", "_err",
                bundle, true,
                true,
                System.currentTimeMillis()
            )
        } else {
            throw IllegalStateException("Unexpected call on client side")
        }
    }

    override fun addPolymorphic(
        baseClass: TypeClassifier,
        first: TypeClassifier,
        argument: SerializerDeserializer,
    ) {
        val builder = target as a
        builder.h(
            baseClass,
            first,
            argument,
            true
        )
    }

    override fun onSuccess(result: Any?) {
        (target as CountDownLatch).countDown()
    }

    /**
     * The sessionId argument is used as a timestamp. It is compared against session expiry and
     * then stored as lastSessionTime.
     */
    fun startNewSession(
        sessionId: Long,
        isFirstSession: Boolean,
    ) {
        val delegate = target as SessionTracker
        delegate.checkThread()
        delegate.checkInitialized()
        val appMeasurement = delegate.appMeasurement

        val staticHelper = appMeasurement.preferences
        AppMeasurement.checkPreferences(staticHelper)
        // An expired session only sets the pending flag here. When SESSION_RESET is on, the
        // service handler is also refreshed.
        if (staticHelper.isSessionExpired(sessionId)) {

            val staticHelper2 = appMeasurement.preferences
            AppMeasurement.checkPreferences(staticHelper2)
            staticHelper2.sessionPending.set(true)
            m8_2.b()
            if (appMeasurement.config.getBoolean(
                    null,
                    Flags.SESSION_RESET
                )
            ) {
                appMeasurement.getServiceHandler().refresh()
            }
        }
        val staticHelper2 = appMeasurement.preferences
        AppMeasurement.checkPreferences(staticHelper2)
        // lastSessionTime is stored whether or not the session expired.
        staticHelper2.lastSessionTime.set(sessionId)
        val staticHelper3 = appMeasurement.preferences
        AppMeasurement.checkPreferences(staticHelper3)
        // The pending flag may remain set from an earlier call in which beginSession returned
        // early. In that case a new session starts even if this call found no expiry.
        if (staticHelper3.sessionPending.get()) {
            beginSession(sessionId, isFirstSession)
        }
    }

    fun beginSession(timestamp: Long, isFirstSession: Boolean) {
        val delegate = target as SessionTracker
        delegate.checkThread()
        val appMeasurement = delegate.appMeasurement
        // When measurement is disabled, nothing is written, and sessionPending keeps whatever
        // value it had.
        if (!appMeasurement.isEnabled()) {
            return
        }

        val prefs = appMeasurement.preferences
        AppMeasurement.checkPreferences(prefs)
        prefs.lastSessionTime.set(timestamp)
        val elapsedRealtime = SystemClock.elapsedRealtime()

        val logger = appMeasurement.logger
        AppMeasurement.checkLogger(logger)
        logger.verbose.logWithObject(elapsedRealtime, "Session started, time")
        // The timestamp is divided by 1000 with integer division, so 5,500 gives 5. That value
        // becomes the "_sid" user property, the stored sessionId and the "_sid" parameter of the
        // "_s" event.
        val millis = timestamp / 1000
        val events = appMeasurement.events
        AppMeasurement.checkEvents(events)
        events.setUserProperty(timestamp, millis, "auto", "_sid")

        val idPrefs = appMeasurement.preferences
        AppMeasurement.checkPreferences(idPrefs)
        idPrefs.sessionId.set(millis)

        val pendingPrefs = appMeasurement.preferences
        AppMeasurement.checkPreferences(pendingPrefs)
        // Clearing the flag before logging means a later startNewSession does not begin a second
        // session until expiry marks one as pending again.
        pendingPrefs.sessionPending.set(false)

        val bundle = Bundle()
        bundle.putLong("_sid", millis)
        // "_aib" is added only when the SESSION_AIB flag is on and the caller reports a first
        // session. checkForegroundSession always passes false.
        if (appMeasurement.config.getBoolean(null, Flags.SESSION_AIB) &&
            isFirstSession
        ) {
            bundle.putLong("_aib", 1L)
        }

        val sessionEvents = appMeasurement.events
        AppMeasurement.checkEvents(sessionEvents)
        sessionEvents.logEvent(timestamp, bundle, "auto", "_s")
        k6_2.c.b.i()

        // An "_ssr" event is logged after "_s" only when SESSION_FFR is on and a non-empty
        // ffrValue is stored. It carries that value as "_ffr".
        if (appMeasurement.config.getBoolean(null, Flags.SESSION_FFR)) {

            val ffrPrefs = appMeasurement.preferences
            AppMeasurement.checkPreferences(ffrPrefs)
            val value: String? = ffrPrefs.ffrValue.get()
            if (!TextUtils.isEmpty(value)) {

                val ffrBundle = Bundle()
                ffrBundle.putString("_ffr", value)
                val ffrEvents = appMeasurement.events
                AppMeasurement.checkEvents(ffrEvents)
                ffrEvents.logEvent(timestamp, ffrBundle, "auto", "_ssr")
            }
        }
    }

    /**
     * The check for a duplicate and the insertion happen under one lock on measurement.e. This
     * keeps two concurrent calls from adding the same listener twice.
     */
    fun registerListener(listener: EventListener) {
        val measurement = target as d1_2
        val wrapper =
            synchronized(measurement.e) {
                // Already registered listeners are skipped
                for (i in 0..<measurement.e.size) {
                    // Listeners are compared with equals against the first element of each stored
                    // pair. A listener that matches returns early, without touching the service.
                    if (listener == (measurement.e[i] as Pair<*, *>).first) {
                        return
                    }
                }

                val created =
                    z0_2(listener)

                measurement.e.add(
                    Pair(
                        listener,
                        created
                    )
                )

                created
            }

        // The service is contacted outside the lock. The method returns right after a direct
        // registration succeeds.
        val service =
            measurement.i
        if (service != null) {
            try {
                service.registerOnMeasurementEventListener(wrapper)
                return
            } catch (e: RemoteException) {
            } catch (e: BadParcelableException) {
            } catch (e: IllegalArgumentException) {
            } catch (e: IllegalStateException) {
            } catch (e: NetworkOnMainThreadException) {
            } catch (e: NullPointerException) {
            } catch (e: SecurityException) {
            } catch (e: UnsupportedOperationException) {
            }

        }
        // When measurement.i is null, or the direct call throws one of the caught exceptions, the
        // wrapper is passed to measurement.b inside a v0_2.
        val registration = com.google.android.gms.internal.measurement.v0_2(
            measurement, wrapper
        )
        measurement.b(registration)
    }

    fun logEvent(
        logType: Int,
        message: String,
        args: List<*>,
        hasLog: Boolean,
        hasException: Boolean,
    ) {
        val appMeasurement =
            (target as MeasurementComponent).appMeasurement

        val logger = appMeasurement.logger
        AppMeasurement.checkLogger(logger)
        // logType is shifted down by one before matching, so 1 selects debug, 2 the error loggers,
        // 4 verbose, 5 the warning loggers, and 3 or any other value selects info. For example,
        // logType 5 with hasLog false and hasException true picks logger.warning.
        val appLogger: LevelLogger =
            when (logType - 1) {
                0 -> {
                    logger.debug
                }

                1 -> {
                    if (hasLog) {
                        logger.errorMonitored
                    } else if (!hasException) {
                        logger.errorUnmonitored
                    } else {
                        logger.error
                    }
                }

                3 -> {
                    logger.verbose
                }

                4 -> {
                    if (hasLog) {
                        logger.warningMonitored
                    } else if (!hasException) {
                        logger.warningUnmonitored
                    } else {
                        logger.warning
                    }
                }

                else -> {
                    logger.info
                }
            }
        // Only one to three arguments are forwarded. With zero arguments, or more than three, only
        // the message is logged and the arguments are dropped.
        val size = args.size
        if (size == 1) {
            appLogger.logWithObject(args[0], message)
        } else if (size == 2) {
            appLogger.logWithTwoObjects(
                message,
                args[0],
                args[1]
            )

        } else if (size == 3) {
            appLogger.logWithThreeObjects(
                message,
                args[0],
                args[1],
                args[2]
            )

        } else {

            appLogger.log(message)
        }
    }

    fun getLogger(): AppLogger {
        // target must be a Service. The AppMeasurement instance is looked up from it on each call,
        // with both remaining arguments set to null.
        val logger = AppMeasurement.getInstance(target as Service, null, null).logger
        AppMeasurement.checkLogger(logger)
        return logger
    }

    fun checkForegroundSession() {

        val delegate = target as SessionTracker
        delegate.checkThread()
        val appMeasurement = delegate.appMeasurement

        val prefs = appMeasurement.preferences
        AppMeasurement.checkPreferences(prefs)

        // Expiry is checked against the current wall-clock time. An expired session is marked
        // pending even when the app is not in the foreground, so a later startNewSession will
        // begin it.
        if (prefs.isSessionExpired(System.currentTimeMillis())) {
            val updatedPrefs = appMeasurement.preferences
            AppMeasurement.checkPreferences(updatedPrefs)
            updatedPrefs.sessionPending.set(true)
            val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(runningAppProcessInfo)
            // 100 is the foreground importance level
            if (runningAppProcessInfo.importance == 100) {
                val logger = appMeasurement.logger
                AppMeasurement.checkLogger(logger)
                logger.verbose.log("Detected application was in foreground")
                val currentTimeMillis = System.currentTimeMillis()
                beginSession(currentTimeMillis, false)
            }
        }
    }

    /**
     * An IOException is swallowed, and whatever the writer holds at that point is returned. This
     * may be partial JSON or an empty string.
     */
    fun serializeToString(value: Any?): String {
        val writer = StringWriter()
        try {
            val config = target as JsonEncoderConfig
            val encoder = JsonObjectEncoder(
                writer,
                config.objectEncoders,
                config.valueEncoders,
                config.defaultEncoder,
                config.ignoreNullValues
            )
            encoder.encode(value)
            encoder.finish()
            encoder.jsonWriter.flush()
        } catch (e: IOException) {
        }
        return writer.toString()
    }

    @Throws(ReedSolomonException::class)
    fun correctErrors(corrections: Int, received: IntArray) {
        val field = target as GaloisField

        // An empty array is rejected. Every later step needs at least one coefficient.
        if (received.isEmpty()) {
            throw IllegalArgumentException()
        } else {
            val receivedLength = received.size
            val coefficients: IntArray
            // Leading zero coefficients are stripped
            if (receivedLength > 1 && received[0] == 0) {
                // For example, [0, 0, 5, 3] becomes [5, 3], and an all-zero array such as [0, 0]
                // becomes [0]. A single-element array is kept as it is. The stripped copy is used
                // only to compute syndromes; corrections are written back into received.
                var cleanIndex = 1
                while (cleanIndex < receivedLength && received[cleanIndex] == 0) {
                    ++cleanIndex
                }

                coefficients = if (cleanIndex == receivedLength) {
                    intArrayOf(0)
                } else {
                    received.copyOfRange(cleanIndex, receivedLength)
                }
            } else {
                coefficients = received
            }

            // Syndromes: the received polynomial evaluated at successive powers of the generator
            val syndromeCoefficients = IntArray(corrections)
            var error = true

            for (i in 0..<corrections) {
                val evaluation = field.expTable[field.generatorBase + i]

                val syndrome: Int
                // Evaluating at 0 gives the constant term, which is the last coefficient.
                // Evaluating at 1 gives the XOR of every coefficient, because addition in this
                // field is XOR. Any other point uses Horner's rule.
                when (evaluation) {
                    0 -> {
                        syndrome = coefficients[coefficients.size - 1]
                    }

                    1 -> {
                        var sum = 0
                        for (coefficient in coefficients) {
                            sum = (sum xor coefficient)
                        }
                        syndrome = sum
                    }

                    else -> {
                        var result = coefficients[0]
                        for (index in 1..<coefficients.size) {
                            result = (field.multiply(evaluation, result) xor coefficients[index])
                        }
                        syndrome = result
                    }
                }
                // Syndromes are stored in reverse order, so index 0 holds the highest-degree
                // coefficient of the syndrome polynomial.
                syndromeCoefficients[corrections - 1 - i] = syndrome
                if (syndrome != 0) {
                    error = false
                }
            }
            // error stays true only when every syndrome is zero. In that case received is left
            // untouched.
            if (!error) {

                // Extended Euclidean algorithm on the syndrome polynomial and x^corrections
                var r = GaloisPolynomial(
                    field,
                    syndromeCoefficients
                )
                var rLast = field.buildMonomial(corrections, 1)
                var sigmaTildeLastLast = field.zero
                // The operands are swapped so that the higher-degree polynomial is the dividend in
                // r.
                if (rLast.degree() >= r.degree()) {
                    val swap = rLast
                    rLast = r
                    r = swap
                }
                var sigmaTildeLast = field.one

                // The loop stops once the remainder degree is below corrections / 2. With
                // corrections = 4, it runs while rLast has degree 2 or more.
                while (rLast.degree() * 2 >= corrections) {

                    if (rLast.isZero()) {
                        throw ReedSolomonException("r_{i-1} was zero")
                    }

                    val dltInverse = field.inverse(rLast.coefficient(rLast.degree()))

                    var q = field.zero
                    // Polynomial long division: each step cancels the leading term of r and adds
                    // the matching monomial to the quotient q.
                    while (r.degree() >= rLast.degree() && !r.isZero()) {
                        val degreeDiff = r.degree() - rLast.degree()
                        val scale = field.multiply(r.coefficient(r.degree()), dltInverse)
                        q = q.addOrSubtract(field.buildMonomial(degreeDiff, scale))
                        r = r.addOrSubtract(rLast.multiplyByMonomial(degreeDiff, scale))
                    }
                    // sigmaTilde follows the usual Euclid recurrence: sigmaTilde equals q times
                    // sigmaTildeLast, minus sigmaTildeLastLast. The minus becomes XOR in this
                    // field.
                    val sigmaTilde = q.multiply(sigmaTildeLast).addOrSubtract(sigmaTildeLastLast)
                    if (r.degree() >= rLast.degree()) {
                        throw IllegalStateException(
                            "Division algorithm failed to reduce polynomial? r: " + r.toString() + ", rLast: " + rLast.toString()
                        )
                    }
                    val remainder = r
                    r = rLast
                    rLast = remainder
                    sigmaTildeLastLast = sigmaTildeLast
                    sigmaTildeLast = sigmaTilde
                }
                val sigmaTildeAtZero = sigmaTildeLast.coefficient(0)
                if (sigmaTildeAtZero == 0) {
                    throw ReedSolomonException("sigmaTilde(0) was zero")
                } else {
                    val inverse = field.inverse(sigmaTildeAtZero)
                    // Dividing by sigmaTilde(0) normalizes sigma so its constant term is 1. omega
                    // is scaled by the same factor so the two stay consistent.
                    val sigma = sigmaTildeLast.scale(inverse)
                    val omega = rLast.scale(inverse)
                    val errorLocations: IntArray
                    val sigmaDegree = sigma.degree()
                    if (sigmaDegree == 1) {
                        // A degree-1 locator 1 + c·x has its single error location at c, so no
                        // search is needed.
                        errorLocations = intArrayOf(sigma.coefficient(1))
                    } else {
                        // Roots of the error locator are found by trying every field element
                        errorLocations = IntArray(sigmaDegree)
                        var e = 0

                        var i = 1
                        while (i < field.size) {
                            if (e >= sigmaDegree) {
                                break
                            }

                            if (sigma.evaluateAt(i) == 0) {
                                errorLocations[e] = field.inverse(i)
                                ++e
                            }
                            ++i
                        }

                        // When fewer roots are found than the locator's degree, the errors cannot
                        // be located. Decoding then fails instead of correcting a wrong set of
                        // positions.
                        if (e != sigmaDegree) {
                            throw ReedSolomonException("Error locator degree does not match number of roots")
                        }
                    }

                    // Error magnitudes from the error evaluator (Forney's formula)
                    val errorLocationsCount = errorLocations.size
                    val errorMagnitudes = IntArray(errorLocationsCount)

                    for (i in 0..<errorLocationsCount) {
                        val xiInverse = field.inverse(errorLocations[i])
                        var denominator = 1

                        for (j in 0..<errorLocationsCount) {
                            if (i != j) {
                                var term =
                                    field.multiply(errorLocations[j], xiInverse)
                                // Flipping the lowest bit adds 1 in a characteristic-2 field. term
                                // becomes 1 + X_j·X_i⁻¹, which is one factor of the denominator in
                                // Forney's formula.
                                term = if ((term and 1) == 0) {
                                    term or 1
                                } else {
                                    term and 1.inv()
                                }
                                denominator = field.multiply((denominator), term)
                            }
                        }

                        errorMagnitudes[i] = field.multiply(omega.evaluateAt(xiInverse), field.inverse(denominator))
                        // With a nonzero generator base, each magnitude gets an extra factor of
                        // X_i⁻¹.
                        if (field.generatorBase != 0) {
                            errorMagnitudes[i] = field.multiply(errorMagnitudes[i], xiInverse)
                        }
                    }

                    for (i in errorLocations.indices) {
                        val position = received.size - 1
                        val location = errorLocations[i]

                        if (location == 0) {
                            throw IllegalArgumentException()
                        }


                        // The exponent of a location counts from the end of the array. With 10
                        // received values and a location whose logarithm is 3, the fix lands at
                        // index 9 − 3 = 6. A logarithm larger than 9 would give a negative index
                        // and is rejected.
                        var logLocation = field.logTable[location]
                        logLocation = position - logLocation
                        if (logLocation < 0) {
                            throw ReedSolomonException("Bad error location")
                        }

                        received[logLocation] = (received[logLocation] xor errorMagnitudes[i])
                    }
                }
            }
        }
    }

    fun notifyPreviewFailed() {
        val preview = target as PreviewController
        // The handler message is sent only while the preview is active, and the check and send
        // happen under the preview lock.
        synchronized(preview.lock) {
            if (preview.active) {
                val handler =
                    preview.handler
                handler.obtainMessage(Ids.zxing_preview_failed).sendToTarget()
            }
        }
    }

    fun releaseLock() {
        val signal = target as Signal
        // Only the first call takes effect. It sets released, wakes every thread waiting on the
        // lock and runs onReleased while still holding the lock. Later calls do nothing.
        synchronized(signal.lock) {
            if (!signal.released) {
                signal.released = true
                (signal.lock as java.lang.Object).notifyAll()
                signal.onReleased()
            }
        }
    }
}
