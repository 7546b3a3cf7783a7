/*
 * Immutable bundle of a ByteRange, a raw List of values, a RangeHolder and a string label, all
 * kept by reference as passed. NO_ID is a static constant fixed at 0.
 */
package app.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Snapshot {

    public static final int NO_ID;

    public final ByteRange byteRange;

    public final List values;

    public final RangeHolder rangeHolder;

    public final String label;

    static {
        NO_ID = 0;
        Collections.unmodifiableList(new ArrayList<>());
    }

    public Snapshot(ByteRange byteRange, List values, RangeHolder rangeHolder, String label) {
        super();
        this.byteRange = byteRange;
        this.values = values;
        this.rangeHolder = rangeHolder;
        this.label = label;
    }

}
