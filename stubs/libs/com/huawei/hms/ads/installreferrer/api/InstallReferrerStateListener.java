// Stand-in for Huawei's ads-installreferrer API (com.huawei.hms:ads-installreferrer, not served): only the
// callback interface that the Branch SDK's optional Huawei AppGallery referrer class implements. Without it
// the JVM cannot verify that Branch class and Branch's session start fails under Robolectric; the Huawei
// InstallReferrerClient itself is absent, so Branch never asks AppGallery for a referrer.
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
