/*
 * Reads a response body of known length through AbstractSource and never reads past the declared
 * end. It reports normal end of input once the count reaches zero. A short stream, or a close that
 * leaves bytes unread, marks the input truncated and stops the connection from taking new
 * exchanges.
 */
package net.fendabex

import java.io.IOException
import java.net.ProtocolException
import nd.h
import okhttp3.Headers
import okhttp3.HttpUrl
import okio.Buffer

/** An HTTP body with a fixed length specified in advance. */
class FixedLengthSource(
    private val exchangeCodec: Http1ExchangeCodec,
    url: HttpUrl,
    private var bytesRemaining: Long,
) : AbstractSource(exchangeCodec, url) {
    /**
     * An empty body is finished at once, before any read.
     */
    init {
        if (bytesRemaining == 0L) {
            endOfInput(Headers.EMPTY)
        }
    }

    override fun read(
        sink: Buffer,
        byteCount: Long,
    ): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }
        if (bytesRemaining == 0L) return -1
        // The request is capped at the bytes still owed: asking for 8192 with 100 left reads at
        // most 100.
        val read = super.read(sink, minOf(bytesRemaining, byteCount))
        if (read == -1L) {
            exchangeCodec.connection.noNewExchanges() // The server didn't supply the promised content length.
            val e = ProtocolException("unexpected end of stream")
            endOfInput(Http1ExchangeCodec.TRUNCATED_TRAILERS)
            throw e
        }

        bytesRemaining -= read
        if (bytesRemaining == 0L) {
            endOfInput(Headers.EMPTY)
        }
        return read
    }

    override fun close() {
        if (closed) return

        if (bytesRemaining != 0L) {
            // An IOException here counts the same as a false result, so close never throws.
            val discarded =
                try {
                    h.i(this, 100)
                } catch (e: IOException) {
                    false
                }
            // Without this, leftover body bytes would stay on a connection that could be reused.
            if (!discarded) {
                exchangeCodec.connection.noNewExchanges() // Unread bytes remain on the stream.
                endOfInput(Http1ExchangeCodec.TRUNCATED_TRAILERS)
            }
        }

        closed = true
    }
}
