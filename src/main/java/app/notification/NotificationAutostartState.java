/*
 * An immutable value holding one enable flag, with equality, hashing and text form based only on
 * that flag.
 */
package app.notification;

import text.StringUtils;

public final class NotificationAutostartState {
    public final boolean enable;

    public NotificationAutostartState(boolean enable) {
        this.enable = enable;
    }

    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof NotificationAutostartState) && this.enable == ((NotificationAutostartState) other).enable;
        }
        return true;
    }

    public int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so equal states
        // hash alike.
        return this.enable ? 1231 : 1237;
    }

    public String toString() {
        // For example, a true flag gives "NotificationAutostartState(enable=true)".
        return StringUtils.append(new StringBuilder("NotificationAutostartState(enable="), this.enable, ")");
    }
}
