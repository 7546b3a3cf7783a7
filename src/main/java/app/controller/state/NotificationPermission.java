/*
 * Onboarding event with no fields, so every instance equals every other, hashes to the constant
 * 1231 and prints one fixed string.
 */
package app.controller.state;

public final class NotificationPermission extends OnboardingEvent {
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationPermission)) {
            return false;
        }
        ((NotificationPermission) obj).getClass();
        // Any NotificationPermission matches, because there is no state to compare.
        return true;
    }

    public final int hashCode() {
        return 1231;
    }

    public final String toString() {
        return "NotificationPermission(isBoardCompleted=true)";
    }
}
