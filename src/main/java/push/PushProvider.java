/*
 * Contract for push backends. TokenRefreshTask calls requestToken on each registered provider.
 */
package push;

public interface PushProvider {
    int getPlatform();

    PushType getPushType();

    boolean isAvailable();

    boolean isSupported();

    int minSDKSupportVersionCode();

    void requestToken();
}
