/*
 * Builds the web user payload from the auth, app-info, device, login and ad-session sources, logs
 * it, and returns it as WebUserData JSON.
 */
package app.userconfig6

import com.valbeto.libraries.webbridge.data.models.UserData
import com.valbeto.libraries.webbridge.data.models.WebUserData
import logging.logV

class UserDataFetcher(private val localDataSource: WebLocalDataSource) {

    suspend fun fetch(): String {

        // A missing uid becomes an empty string, as does a missing access token below.
        val uid = localDataSource.authUidProvider.getLabel() ?: ""
        // appId holds the numeric version code as text, while appVersionCode holds the version
        // name.
        val appId = localDataSource.appInfo.versionCode.toString()
        val appVersionCode = localDataSource.appInfo.versionName
        val token = localDataSource.authTokenProvider.getAccessToken() ?: ""
        val deviceId = localDataSource.deviceInfoDataSource.getCachedDeviceId()
        val isLogin = localDataSource.loginLocalDataSource.run { isUserLoggedIn() }
        val userData = UserData(
            uniqueId = deviceId,
            phoneNumber = localDataSource.getLoginToken(),
            isSignedIn = isLogin
        )
        // Arguments are positional, so their order must match WebUserData's constructor; the
        // platform is fixed as "android".
        val webUserData = WebUserData(uid, appVersionCode, appId,"android", token, userData, localDataSource.adsAppSessionProps.params)
        logV { "WebLocalDataSource getUserData : $webUserData" }
        return localDataSource.json.encodeToString(WebUserData.serializer(), webUserData)
    }
}
