/*
 * Declares the calls a web page can make into the app: closing the screen, sharing, reading
 * device, user and locally stored data, and opening links, articles, categories and intents.
 */
package web.bridge;

/**
 * Every argument and every returned value is a single String.
 */
public interface WebAppBridge {
    void closeScreen();

    void closeScreenV2();

    void enablePullToRefresh(String str);

    void genericShareV1(String str);

    String getAppUserDataV2();

    String getDeviceInfoData();

    String getLocalData(String str);

    String getMetaData();

    String getTrackingParams();

    String getUserConfigResponse();

    String getUserSelectedPreferences();

    void markStoryRead(String str);

    void openArticleV2(String str);

    void openCategory(String str);

    void openFullWeb(String str);

    String openIntent(String str);

    void openLink(String str);

    void openViaDeepLinkJsonData(String str);

    void setLocalDataV2(String str);

    void shareArticleV2(String str);

    void showToast(String str);

    void trackInteractivePage(String str);

    void trackMixpanelEvent(String str);

    void writeToClipboard(String str);
}
