/*
 * Options value with no settings, shared through INSTANCE.
 */
package app.signin2;

import common.OptionsContract;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class EmptyOptions implements OptionsContract {
    public static final EmptyOptions INSTANCE = new EmptyOptions();

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EmptyOptions)) {
            return false;
        }
        // The chain only compares nulls, so any two EmptyOptions are equal.
        return Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null);
    }

    @Override
    public final int hashCode() {
        // Built from a fixed array, so every instance has the same hash, which matches equals.
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }
}
