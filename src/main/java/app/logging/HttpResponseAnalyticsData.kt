/*
 * Mutable record of one HTTP exchange, filled in step by step by the logging interceptor, then
 * recorded.
 */
package app.logging

data class HttpResponseAnalyticsData(
    var requestUrl: String,
    var currentTimeInSeconds: Long,
    var responseCode: Int,
    var tookMillis: Long,
    var bodyContentLength: Long,
    var buffrestSize: Long,
    var errorCode: Int,
    var errorMsg: String,
)
