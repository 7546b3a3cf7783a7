/*
 * Lookup table from EventType ordinal to switch case. Ordinals 1 to 5 map to cases 1 to 5, while
 * ordinal 0 and any later ordinals stay 0.
 */
package app.registry2;

import app.screen3.EventType;

public abstract class EventTypeMapping {
    public static final int[] $SwitchMap$app$registry2$EventType;

    static {
        int[] ordinals = new int[EventType.values().length];
        ordinals[1] = 1;
        ordinals[2] = 2;
        ordinals[3] = 3;
        ordinals[4] = 4;
        ordinals[5] = 5;
        $SwitchMap$app$registry2$EventType = ordinals;
    }
}
