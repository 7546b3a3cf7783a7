/*
 * Callable run against a CitySyncContext, with kind picking the job. Kind 0 reapplies the
 * context's current state through applyState; any other value refreshes push tokens. The refresh
 * first asks each registered provider for a token, then refreshes the stored TokenInfo of each
 * push type. call always returns null.
 */
package push;

import java.util.Iterator;
import java.util.concurrent.Callable;

public final class TokenRefreshTask implements Callable {
    public final int kind;
    public final CitySyncContext syncContext;

    public TokenRefreshTask(CitySyncContext citySyncContext, int i) {
        this.kind = i;
        this.syncContext = citySyncContext;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                CitySyncContext citySyncContext = this.syncContext;
                CitySyncContext.applyState(citySyncContext, citySyncContext.state);
                break;
            default:
                CitySyncContext citySyncContext2 = this.syncContext;
                Iterator it = citySyncContext2.providers.iterator();
                while (it.hasNext()) {
                    PushProvider pushProvider = (PushProvider) it.next();
                    // Each request is guarded separately, so a provider that throws is logged at
                    // debug level and the loop moves on to the next one.
                    try {
                        pushProvider.requestToken();
                    } catch (Throwable th) {
                        citySyncContext2.logger.debug("Token Refresh error " + pushProvider, th);
                    }
                }
                Iterator it2 = citySyncContext2.pushTypes.iterator();
                while (it2.hasNext()) {
                    PushType pushType = (PushType) it2.next();
                    try {
                        // Refreshes each push type with the flag set to true. A failure is logged
                        // and skipped, as in the provider loop.
                        citySyncContext2.refreshToken(citySyncContext2.getTokenInfo(pushType), true, pushType);
                    } catch (Throwable th2) {
                        citySyncContext2.logger.debug("Token Refresh error " + pushType, th2);
                    }
                }
                break;
        }
        return null;
    }
}
