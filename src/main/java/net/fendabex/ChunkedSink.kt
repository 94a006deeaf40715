/*
 * Frames each write as one HTTP chunk on the codec's sink and ends the body with the zero-length
 * last chunk on close. Flush and close do nothing after the first close, while write after close
 * fails.
 */
package net.fendabex

import okio.Buffer
import okio.ForwardingTimeout
import okio.Sink
import okio.Timeout

/** Writes a request body using chunked transfer encoding. */
class ChunkedSink(val codec: Http1ExchangeCodec) : Sink {
    val timeout = ForwardingTimeout(codec.sink.timeout())
    var closed = false

    override fun timeout(): Timeout = timeout

    @Synchronized
    override fun flush() {
        if (closed) return
        codec.sink.flush()
    }

    @Synchronized
    override fun close() {
        if (closed) return
        closed = true
        codec.sink.writeUtf8("0\r\n\r\n")
        codec.detachTimeout(timeout)
        codec.state = 3
    }

    override fun write(source: Buffer, byteCount: Long) {
        check(!closed) { "closed" }
        // Skipping empty writes matters because a zero-size chunk would end the body early.
        if (byteCount == 0L) return
        codec.sink.B(byteCount)
        codec.sink.writeUtf8("\r\n")
        codec.sink.write(source, byteCount)
        codec.sink.writeUtf8("\r\n")
    }
}
