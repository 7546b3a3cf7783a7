/*
 * Wraps a deferred device-id supplier (a Kotlin Function0). Equality and hashing depend only on
 * that supplier, while toString adds fixed channel and version fields.
 */
package analytics.http;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function0;

public final class HeaderInfo {

    @NonNull
    public final Function0<String> deviceId;

    public HeaderInfo(@NonNull Function0<String> deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public final boolean equals(java.lang.Object obj) {
        if(this != obj) {
            if(obj instanceof HeaderInfo) {
                HeaderInfo s = (HeaderInfo) obj;
                // Compares the supplier objects, not the strings they would return, so two
                // different lambdas yielding the same id are unequal unless their equals says
                // otherwise.
                if(this.deviceId.equals(s.deviceId)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // The constant covers the fixed channel and version values of the header
        return this.deviceId.hashCode() + 1020632248;
    }

    @NonNull
    @Override
    public final java.lang.String toString() {
        // Prints the supplier object itself, because invoke() is never called here.
        return "HeaderInfo(channelId=1884, appVersion=1.14.0, appVersionCodeNumber=39, deviceId=" + this.deviceId + ")";
    }
}
