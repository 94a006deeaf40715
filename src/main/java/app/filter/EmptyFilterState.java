/*
 * Singleton Options value with no data, whose equality and hash are fixed.
 */
package app.filter;

import common.ObjectChecks;

import java.util.Arrays;

import options.Options;

public final class EmptyFilterState implements Options {
    public static final EmptyFilterState INSTANCE = new EmptyFilterState();

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof EmptyFilterState) {
            // Every compared pair is null against null, so any two EmptyFilterState objects are
            // treated as equal.
            return ObjectChecks.equal(null, null) && ObjectChecks.equal(null, null)
                    && ObjectChecks.equal(null, null) && ObjectChecks.equal(null, null)
                    && ObjectChecks.equal(null, null);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // The array is constant, so every instance gets the same hash, which matches equals.
        return Arrays.hashCode(new Object[]{false, false, null, false, false, null, null, null, null});
    }
}
