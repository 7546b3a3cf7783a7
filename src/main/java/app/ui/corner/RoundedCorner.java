/*
 * Describes a corner by an integer radius with value semantics: two instances are equal when their
 * radii match, and the hash code is the radius itself.
 */
package app.ui.corner;

public final class RoundedCorner extends CornerSize {
    public final int radius;

    public RoundedCorner(int i) {
        this.radius = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof RoundedCorner) {
            return this.radius == ((RoundedCorner) obj).radius;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = this.radius;
        return i;
    }

    @Override
    public final String toString() {
        // For example, radius 8 prints as RoundedCorner(radius=8).
        return new StringBuilder("RoundedCorner(radius=").append(this.radius).append(")").toString();
    }
}
