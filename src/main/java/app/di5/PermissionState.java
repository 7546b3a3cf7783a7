/*
 * Value holder for a single int type, whose equality, hash code and string form depend only on
 * that int.
 */
package app.di5;

public final class PermissionState {
    public final int type;

    public PermissionState(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        boolean equal;
        // Identity returns true at once. Otherwise the result is true only when other is a
        // PermissionState with the same type, and false for null or any other class.
        if (this != other) {
            if (other instanceof PermissionState) {
                PermissionState state = (PermissionState) other;
                if (this.type == state.type) {
                    equal = true;
                    return equal;
                }
            }

            equal = false;
        } else {
            equal = true;
        }

        return equal;
    }

    @Override
    public int hashCode() {
        // Returning type keeps the hash consistent with equals; for example, two states with type
        // 2 both hash to 2.
        return this.type;
    }

    @Override
    public String toString() {
        return "PermissionState(type=" + this.type + ")";
    }
}
