package app.auth4

import app.base.AppInfo2 as AppInfo
import dj.Chain
import device.identity.DeviceIdProvider
import Ej.Logger
import Yi.Interceptor
import Yi.Response

/**
 * Stamps app, channel and device headers on every request unless it is tagged HeaderType.NONE; an
 * untagged request gets them all.
 */
class AppHeaderInterceptor(
    private val appInfo: AppInfo,
    private val deviceInfo: DeviceIdProvider,
) : Interceptor {
    override fun intercept(chain: Chain): Response {
        val request = chain.request()

        val headerType = request.tag(HeaderType::class.java) ?: HeaderType.ALL

        if (headerType == HeaderType.NONE) {
            Logger.d("AddDefaultHeaderInterceptor DefaultHeaderType.NONE")
            // NONE requests pass through with no headers added.
            return chain.proceed(chain.request())
        } else {
            // set replaces any value the request already had for these names, so these values
            // always win.
            val newRequest =
                chain.request().newBuilder().apply {
                    set("a-ver-name", appInfo.versionName)
                    set("a-ver-code", appInfo.versionCode.toString())
                    set("x-aut-t", "X_AUT_T_PLACEHOLDER")
                    set("cid", appInfo.channelId.toString())
                    set("dtyp", "android")
                    set("deviceid", deviceInfo.getCachedDeviceId())
                }.build()
            return chain.proceed(newRequest)
        }
    }
}
