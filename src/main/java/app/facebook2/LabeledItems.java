/*
 * Mutable holder pairing a label string with a raw list of items; both fields stay null until
 * assigned.
 */
package app.facebook2;

import java.util.ArrayList;

public final class LabeledItems {

    public String label;
    public ArrayList items;

    public LabeledItems() {
    }
}
