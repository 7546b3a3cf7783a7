/*
 * Adds app version, channel, platform and device id headers to each request, unless the request
 * carries a HeaderType tag of NONE.
 */
package app.auth4

import app.base.AppInfo2
import device.identity.DeviceIdProvider
import logging.Logger
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.Response

class AppHeaderInterceptor(
    private val appInfo: AppInfo2,
    private val deviceInfo: DeviceIdProvider,
) : Interceptor {
    override fun intercept(chain: Chain): Response {
        val request = chain.request()

        // Untagged requests count as ALL, and any value other than NONE adds the same six headers.
        val headerType = request.tag(HeaderType::class.java) ?: HeaderType.ALL

        if (headerType == HeaderType.NONE) {
            Logger.d("AddDefaultHeaderInterceptor DefaultHeaderType.NONE")
            return chain.proceed(chain.request())
        } else {
            val newRequest =
                chain.request().newBuilder().apply {
                    header("a-ver-name", appInfo.versionName)
                    header("a-ver-code", appInfo.versionCode.toString())
                    header("x-aut-t", "X_AUT_T_PLACEHOLDER")
                    header("cid", appInfo.channelId.toString())
                    header("dtyp", "android")
                    header("deviceid", deviceInfo.getCachedDeviceId())
                }.build()
            return chain.proceed(newRequest)
        }
    }
}
