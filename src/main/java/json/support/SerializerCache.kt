/*
 * Reads cached values from a concurrent two-level map, first by key and then by parameter type,
 * returning null when either level misses. The variant only changes which ConcurrentHashMap
 * constructor is used.
 */
package json.support

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class SerializerCache(variant: Int) {
    val entryCache: ConcurrentHashMap<hd.g, Map<ld.p, Any>>

    init {
        when (variant) {
            1 -> entryCache = ConcurrentHashMap(16)
            else -> {
                entryCache = ConcurrentHashMap()
                AtomicInteger(0)
            }
        }
    }

    fun getCachedSerializer(key: hd.g, parameterType: ld.p): Any? {
        return entryCache[key]?.get(parameterType)
    }
}
