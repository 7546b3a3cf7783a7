/*
 * Holds advertising identifiers and fetch data. getAdvertiserId returns the stored id only while
 * the Facebook SDK is initialised with advertiser ID collection enabled, otherwise null.
 */
package sdkinternal;

import com.facebook.FacebookSdk;

public final class AdvertisingInfo {
    public static AdvertisingInfo INSTANCE;
    public String advertiserId;
    public long fetchTime;
    public String secondaryId;
    public String sourceId;
    public boolean limited;

    public final String getAdvertiserId() {
        if (FacebookSdk.isInitialized() && FacebookSdk.getAdvertiserIDCollectionEnabled()) {
            return advertiserId;
        }
        return null;
    }
}
