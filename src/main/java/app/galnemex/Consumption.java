package app.galnemex;

/**
 * Stateless value: every instance equals every other, hashes alike and prints as CONSUMED.
 */
public final class Consumption {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Consumption)) {
            return false;
        }
        // The comparison is between constants, so any Consumption instance counts as equal.
        ConsumptionState consumptionState = ConsumptionState.CONSUMED;
        ((Consumption) obj).getClass();
        return consumptionState == ConsumptionState.CONSUMED;
    }

    @Override
    public final int hashCode() {
        return ConsumptionState.CONSUMED.hashCode();
    }

    @Override
    public final String toString() {
        return "Consumption(type=" + ConsumptionState.CONSUMED + ')';
    }
}
