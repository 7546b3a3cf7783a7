/*
 * Immutable wrapper holding one TimeRange, stored as passed.
 */
package app.model;

public final class RangeHolder {

    public final TimeRange paSpread;

    public RangeHolder(TimeRange range) {
        super();
        this.paSpread = range;
    }
}
