/*
 * Onboarding event that carries one boolean flag and compares by value. Two instances are equal
 * exactly when their flags match, and toString renders the flag through StringUtils.buildString.
 */
package app.controller.state;

import text.StringUtils;

public final class RajyaSelection extends OnboardingEvent {
    public final boolean showGdprConsent;

    public RajyaSelection(boolean z) {
        this.showGdprConsent = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RajyaSelection)) {
            return false;
        }
        return this.showGdprConsent == ((RajyaSelection) obj).showGdprConsent;
    }

    public final int hashCode() {
        // These are the same values Boolean.hashCode gives for true and false, so equal flags hash
        // alike.
        return this.showGdprConsent ? 1231 : 1237;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("RajyaSelection(showGdprConsent=");
        return StringUtils.buildString(sb, this.showGdprConsent, ")");
    }
}
