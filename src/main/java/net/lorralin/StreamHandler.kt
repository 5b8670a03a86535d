/*
 * Defines callbacks for per-stream HTTP/2 events, each keyed by a stream id: resets with an
 * ErrorCode, data frames read from a BufferedSource, request headers and response headers. The
 * companion object provides a default handler that returns true from every method and discards
 * data payloads.
 */
package net.lorralin

import java.io.IOException
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header
import okio.BufferedSource

interface StreamHandler {


    fun onRstStream(streamId: Int, errorCode: ErrorCode)

    @Throws(IOException::class)
    fun onData(streamId: Int, source: BufferedSource, byteCount: Int, last: Boolean): Boolean

    fun onRequestHeaders(streamId: Int, requestHeaders: List<Header>): Boolean

    fun onHeaders(streamId: Int, responseHeaders: List<Header>, last: Boolean): Boolean


    companion object {
        /** Accepts every stream and skips any data it carries. */
        @JvmField
        val noOpListener: StreamHandler = object : StreamHandler {

            override fun onRstStream(streamId: Int, errorCode: ErrorCode) {}

            @Throws(IOException::class)
            override fun onData(streamId: Int, source: BufferedSource,
                                byteCount: Int, last: Boolean): Boolean {
                // Skipping exactly byteCount bytes moves the source past this payload, so the next
                // read begins after it; okio's skip throws EOFException if the source runs out
                // first.
                source.skip(byteCount.toLong())
                return true
            }

            override fun onRequestHeaders(streamId: Int, requestHeaders: List<Header>): Boolean {
                return true
            }

            override fun onHeaders(streamId: Int, responseHeaders: List<Header>, last: Boolean): Boolean {
                return true
            }
        }
    }
}
