/*
 * A field-less value type: equals returns true for the same object or for any other Consumption,
 * hashCode is the same for every instance, and toString always names ConsumptionStatus.CONSUMED.
 */
package app.galnemex;

public final class Consumption {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Consumption)) {
            return false;
        }
        ConsumptionStatus consumptionState = ConsumptionStatus.CONSUMED;
        ((Consumption) obj).getClass();
        return consumptionState == ConsumptionStatus.CONSUMED;
    }

    @Override
    public final int hashCode() {
        return ConsumptionStatus.CONSUMED.hashCode();
    }

    @Override
    public final String toString() {
        return "Consumption(type=" + ConsumptionStatus.CONSUMED + ')';
    }
}
