/*
 * Immutable pairing of a string key with a raw List, stored as passed without copying, plus a
 * static NO_ID constant set to 0.
 */
package app.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class KeyedValues {

    public static final int NO_ID;

    public final String btKey;

    public final List driver;

    static {
        NO_ID = 0;
        Collections.unmodifiableList(new ArrayList<>());
    }

    public KeyedValues(String btKey, List driver) {
        super();
        this.btKey = btKey;
        this.driver = driver;
    }

}
