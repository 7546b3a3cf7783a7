/*
 * Wraps a failed Retrofit response as an HttpException, exposing its status code and message and
 * an OkHttp response that carries the error body when there is one.
 */
package app.analytics.bridge

import retrofit2.HttpException

/**
 * A non-2xx HTTP response. [response] is the raw response carrying the error body, so callers
 * can read the error payload from it.
 */
class HttpErrorException(errorResponse: retrofit2.Response<*>) : HttpException(errorResponse) {

    val code: Int = errorResponse.code()

    val statusCode: Int
        get() = code

    val errorMessage: String = errorResponse.message()

    val response: okhttp3.Response? = errorResponse.errorBody()?.let { body ->
        errorResponse.raw().newBuilder().body(body).build()
    } ?: errorResponse.raw()
}
