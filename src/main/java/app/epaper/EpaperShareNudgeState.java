/*
 * Holds one mutable boolean with value equality, so two states are equal exactly when their flags
 * match.
 */
package app.epaper;

public final class EpaperShareNudgeState {
    public boolean isAnimationPerformed;

    @Override
    public final String toString() {
        return "EpaperShareNudgeState(isAnimationPerformed=" + this.isAnimationPerformed + ")";
    }

    @Override
    public final int hashCode() {
        // Same constants as Boolean.hashCode; the field is public and mutable, so flipping it
        // changes the hash.
        return this.isAnimationPerformed ? 1231 : 1237;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EpaperShareNudgeState)) {
            return false;
        }
        return this.isAnimationPerformed == ((EpaperShareNudgeState) other).isAnimationPerformed;
    }
}
