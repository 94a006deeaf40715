package net.fendabex

import ge.n

/**
 * Holds a source together with a read limit that callers may change.
 */
class SourceReader(val source: n) {
    var bytesLimit = 262144L // 256 KiB
}
