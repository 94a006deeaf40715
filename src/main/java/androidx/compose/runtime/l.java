package androidx.compose.runtime;

import coroutines.ContextKey;

/**
 * Both methods ignore their argument and return the same shared key.
 */
public abstract class l {
    static {
        // Reads the key once when this class is initialised.
        MonotonicFrameClock.Key key = MonotonicFrameClock.Key_2;
    }

    public static ContextKey a(MonotonicFrameClock monotonicFrameClock) {
        return MonotonicFrameClock.Key_2;
    }

    public static ContextKey b(MonotonicFrameClock monotonicFrameClock) {
        return a(monotonicFrameClock);
    }
}
