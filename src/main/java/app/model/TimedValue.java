/*
 * Immutable pairing of a long instant, instantMs, with an AdapterMessageCallback held in amount.
 */
package app.model;

public final class TimedValue {

    public final long instantMs;

    public final AdapterMessageCallback amount;

    public TimedValue(long instantMs, AdapterMessageCallback amount) {
        super();
        this.instantMs = instantMs;
        this.amount = amount;
    }
}
