/*
 * Reads a body that has no declared length, so the body ends only when the underlying source
 * returns -1. That moment is recorded so later reads return -1 at once. Closing before then
 * reports the input as truncated.
 */
package net.fendabex

import okhttp3.Headers
import okhttp3.HttpUrl
import okio.Buffer

/** An HTTP body that ends when the underlying source is exhausted. */
class UnknownLengthSource(
    exchangeCodec: Http1ExchangeCodec,
    url: HttpUrl,
) : AbstractSource(exchangeCodec, url) {
    private var inputExhausted = false

    override fun read(
        sink: Buffer,
        byteCount: Long,
    ): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }
        if (inputExhausted) return -1

        val read = super.read(sink, byteCount)
        if (read == -1L) {
            inputExhausted = true
            endOfInput(Headers.EMPTY)
            return -1
        }
        return read
    }

    override fun close() {
        if (closed) return
        // Closing before exhaustion means the rest of the body was never seen, so the input is
        // recorded as truncated.
        if (!inputExhausted) {
            endOfInput(Http1ExchangeCodec.TRUNCATED_TRAILERS)
        }
        closed = true
    }
}
