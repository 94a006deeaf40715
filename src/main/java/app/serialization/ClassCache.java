/*
 * Holds one ConcurrentHashMap in a public field, for concurrent lookups.
 */
package app.serialization;

import java.util.concurrent.ConcurrentHashMap;

public final class ClassCache {
    public final ConcurrentHashMap cache = new ConcurrentHashMap();
}
