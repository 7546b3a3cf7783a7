/*
 * Exposes a WebAppBridge to page JavaScript: each method is marked @JavascriptInterface so scripts
 * in the WebView may call it, and it forwards arguments and return values unchanged to the wrapped
 * bridge. Only openViaDeepLinkJsonData adds anything, a verbose log of its payload before
 * forwarding. Calls from JavaScript arrive on a WebView background thread, not the main thread, so
 * the wrapped implementation handles any UI threading.
 */
package web.bridge

import android.webkit.JavascriptInterface
import logging.LoggerHolder

/**
 * Wraps the bridge so that only methods carrying the annotation below are reachable from script.
 */
class WebInterfaceDelegate(private val iAndroidWebInterface: WebAppBridge) : WebAppBridge {
    /**
     * Without this annotation the method is not visible to JavaScript on API 17 and later.
     */
    @JavascriptInterface
    override fun closeScreen() {
        iAndroidWebInterface.closeScreen()
    }

    @JavascriptInterface
    override fun closeScreenV2() {
        iAndroidWebInterface.closeScreenV2()
    }

    /**
     * The flag arrives as text; the wrapped bridge decides how to read it.
     */
    @JavascriptInterface
    override fun enablePullToRefresh(enable: String) {
        iAndroidWebInterface.enablePullToRefresh(enable)
    }

    @JavascriptInterface
    override fun genericShareV1(shareJsonObjectString: String) {
        iAndroidWebInterface.genericShareV1(shareJsonObjectString)
    }

    @JavascriptInterface
    override fun getAppUserDataV2(): String = iAndroidWebInterface.getAppUserDataV2()

    @JavascriptInterface
    override fun getDeviceInfoData(): String = iAndroidWebInterface.getDeviceInfoData()

    /**
     * The key is passed through as given by the page.
     */
    @JavascriptInterface
    override fun getLocalData(key: String): String = iAndroidWebInterface.getLocalData(key)

    @JavascriptInterface
    override fun getMetaData(): String = iAndroidWebInterface.getMetaData()

    @JavascriptInterface
    override fun getTrackingParams(): String = iAndroidWebInterface.getTrackingParams()

    @JavascriptInterface
    override fun getUserConfigResponse(): String = iAndroidWebInterface.getUserConfigResponse()

    @JavascriptInterface
    override fun getUserSelectedPreferences(): String = iAndroidWebInterface.getUserSelectedPreferences()

    @JavascriptInterface
    override fun markStoryRead(dictionary: String) {
        iAndroidWebInterface.markStoryRead(dictionary)
    }

    @JavascriptInterface
    override fun openArticleV2(dictionary: String) {
        iAndroidWebInterface.openArticleV2(dictionary)
    }

    @JavascriptInterface
    override fun openCategory(dictionary: String) {
        iAndroidWebInterface.openCategory(dictionary)
    }

    @JavascriptInterface
    override fun openFullWeb(webFullUrl: String) {
        iAndroidWebInterface.openFullWeb(webFullUrl)
    }

    /**
     * Unlike the other open calls, this one returns the wrapped bridge's string result to the
     * script.
     */
    @JavascriptInterface
    override fun openIntent(jsonObjectString: String): String = iAndroidWebInterface.openIntent(jsonObjectString)

    @JavascriptInterface
    override fun openLink(dictionary: String) {
        iAndroidWebInterface.openLink(dictionary)
    }

    @JavascriptInterface
    override fun openViaDeepLinkJsonData(dictionary: String) {
        // Logs the whole payload, so any data the page sends here appears in verbose logs.
        LoggerHolder.logger.v("WebInterface openViaDeepLinkJsonData ->$dictionary")
        iAndroidWebInterface.openViaDeepLinkJsonData(dictionary)
    }

    @JavascriptInterface
    override fun setLocalDataV2(dictionary: String) {
        iAndroidWebInterface.setLocalDataV2(dictionary)
    }

    @JavascriptInterface
    override fun shareArticleV2(dictionary: String) {
        iAndroidWebInterface.shareArticleV2(dictionary)
    }

    /**
     * The message text comes straight from the page.
     */
    @JavascriptInterface
    override fun showToast(message: String) {
        iAndroidWebInterface.showToast(message)
    }

    @JavascriptInterface
    override fun trackInteractivePage(jsonObjectString: String) {
        iAndroidWebInterface.trackInteractivePage(jsonObjectString)
    }

    /**
     * The event JSON is passed on without parsing here.
     */
    @JavascriptInterface
    override fun trackMixpanelEvent(jsonObjectString: String) {
        iAndroidWebInterface.trackMixpanelEvent(jsonObjectString)
    }

    @JavascriptInterface
    override fun writeToClipboard(clipData: String) {
        iAndroidWebInterface.writeToClipboard(clipData)
    }
}
