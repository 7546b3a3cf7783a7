/*
 * Immutable pair of flags with value semantics: two instances are equal exactly when both premium
 * and renewable match.
 */
package app.subscription4;

public final class PremiumData {
    public final boolean premium;
    public final boolean renewable;

    public PremiumData(boolean premium, boolean renewable) {
        this.premium = premium;
        this.renewable = renewable;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PremiumData)) {
            return false;
        }
        PremiumData premiumData = (PremiumData) other;
        return this.premium == premiumData.premium && this.renewable == premiumData.renewable;
    }

    @Override
    public final int hashCode() {
        // The value is 31 × hash(premium) + hash(renewable). For example, (true, false) gives 1231
        // × 31 + 1237 = 39398.
        return (Boolean.hashCode(this.premium) * 31) + Boolean.hashCode(this.renewable);
    }

    @Override
    public final String toString() {
        return "PremiumData(premium=" + this.premium + ", renewable=" + this.renewable + ")";
    }
}
