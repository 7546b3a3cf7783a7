/*
 * Logs each HTTP exchange passing through the OkHttp chain and records one analytics entry for it.
 * A HttpResponseAnalyticsData record starts filled with -1 and "N.A." sentinels, and its fields
 * are overwritten as the request line is logged, the call is timed and the response body is
 * measured. recordAnalytics runs exactly once per exchange: on a thrown exception before
 * rethrowing, on a binary body, or at the end. The body is peeked into the source buffer rather
 * than consumed, so the caller still receives a readable response.
 */
package app.logging

import app.analytics.bridge.HttpErrorException
import app.analytics.recordAnalytics
import app.download.DownloadLogger
import app.session.providers.LoggingConfig
import app.util.BufferUtils
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.promisesBody
import okio.Buffer
import okio.GzipSource
import java.util.concurrent.TimeUnit

class HttpLoggingInterceptor(
    private val logger: DownloadLogger,
    private val analyticsStore: LoggingConfig,
    level: LogLevel,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val store = analyticsStore

        val connection = chain.connection()
        val nowSeconds = System.currentTimeMillis() / 1000
        val httpResponseAnalyticsData = HttpResponseAnalyticsData(
            requestUrl = "N.A.",
            currentTimeInSeconds = nowSeconds,
            responseCode = -1,
            tookMillis = -1,
            bodyContentLength = -1,
            buffrestSize = -1,
            errorCode = -1,
            errorMsg = "N.A.",
        )

        val request = chain.request()

        // The negotiated protocol is appended only when chain.connection() is non-null.
        val requestStartMessage =
            ("--> " + request.method + ' ' + request.url + if (connection != null) " " + connection.protocol() else "")

        httpResponseAnalyticsData.requestUrl = request.url.toString()
        logger.log(requestStartMessage)

        val response: Response
        val tookMillis: Long
        try {
            val t1 = System.nanoTime()
            response = chain.proceed(request)
            tookMillis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - t1)
        } catch (e: Exception) {
            logger.log("<-- HTTP FAILED: $e")
            httpResponseAnalyticsData.errorCode =
                if (e is HttpErrorException) e.statusCode else -1
            httpResponseAnalyticsData.errorMsg = e.message ?: "N.A."

            recordAnalytics(request, store, httpResponseAnalyticsData)
            throw e
        }
        val responseBody = response.body!!
        val contentLength = responseBody.contentLength()
        // A contentLength of -1 means the length is not known in advance, e.g. a chunked body, and
        // is logged as unknown-length.
        val bodySize =
            if (contentLength != -1L) "$contentLength-byte" else "unknown-length"
        httpResponseAnalyticsData.bodyContentLength = contentLength
        httpResponseAnalyticsData.tookMillis = tookMillis

        httpResponseAnalyticsData.responseCode = response.code
        logger.log(
            "<-- ResCode: ${response.code}, ResMsg: ${if (response.message.isEmpty()) "" else " ${response.message}"}," +
                    " ReqUrl: ${response.request.url}," +
                    " TakeMillis:(${tookMillis}ms) body.contentLength" + ": $bodySize"
        )

        // Responses that carry no body, such as those to HEAD or with status 204, skip body
        // inspection but are still recorded.
        if (!response.promisesBody()) {
            logger.log("<-- END HTTP- promisesBody ")
        } else {
            val headers = response.headers
            val encoding = headers["Content-Encoding"]

            // Only absent, identity or gzip encodings are inspected; any other encoding is logged
            // as omitted and leaves buffrestSize at -1.
            if (encoding == null || encoding.equals("identity", ignoreCase = true) || encoding.equals(
                    "gzip",
                    ignoreCase = true
                )
            ) {
                val source = responseBody.source()
                // request(Long.MAX_VALUE) loads the whole body into the source's buffer without
                // consuming it, so downstream readers still get every byte.
                source.request(Long.MAX_VALUE)
                var buffer = source.buffer

                var gzippedLength: Long? = null
                if ("gzip".equals(headers["Content-Encoding"], ignoreCase = true)) {
                    gzippedLength = buffer.size
                    // Decompressing a clone leaves the buffered gzip bytes untouched for the
                    // caller; e.g. 300 gzipped bytes inflating to 1,200 log as "1200-byte,
                    // 300-gzipped-byte body" and store 1200 as buffrestSize.
                    GzipSource(buffer.clone()).use { gzippedResponseBody ->
                        buffer = okio.Buffer()
                        buffer.writeAll(gzippedResponseBody)
                    }
                }

                // The printable check runs on the decompressed bytes, so a binary payload is
                // recorded by size only before returning early.
                if (!BufferUtils.isPrintableBuffer(buffer)) {
                    logger.log("<-- END HTTP (binary ${buffer.size}-byte body omitted)")
                    httpResponseAnalyticsData.buffrestSize = buffer.size
                    recordAnalytics(request, store, httpResponseAnalyticsData)
                    return response
                }

                if (gzippedLength != null) {
                    logger.log("<-- END HTTP (${buffer.size}-byte, $gzippedLength-gzipped-byte body)")
                } else {
                    logger.log("<-- END HTTP (${buffer.size}-byte body)")
                }
                httpResponseAnalyticsData.buffrestSize = buffer.size
            } else {
                logger.log("<-- END HTTP (encoded body omitted)")
            }
        }
        recordAnalytics(request, store, httpResponseAnalyticsData)
        return response
    }
}
