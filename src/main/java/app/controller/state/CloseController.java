/*
 * Onboarding event that carries one boolean flag and compares by value. Two instances are equal
 * exactly when their flags match, and toString renders the flag through StringUtils.buildString.
 */
package app.controller.state;

import text.StringUtils;

public final class CloseController extends OnboardingEvent {
    public final boolean isBoardCompleted;

    public CloseController(boolean z) {
        this.isBoardCompleted = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CloseController)) {
            return false;
        }
        return this.isBoardCompleted == ((CloseController) obj).isBoardCompleted;
    }

    public final int hashCode() {
        // These are the same values Boolean.hashCode gives, so equal flags hash alike.
        return this.isBoardCompleted ? 1231 : 1237;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("CloseController(isBoardCompleted=");
        return StringUtils.buildString(sb, this.isBoardCompleted, ")");
    }
}
