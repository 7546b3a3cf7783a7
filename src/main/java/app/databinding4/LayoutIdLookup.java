/*
 * Static table from layout tag strings to fixed integer values, filled once when the class loads.
 * Each key ends in _0 and maps to exactly one value.
 */
package app.databinding4;

import java.util.HashMap;

public abstract class LayoutIdLookup {
    /**
     * The capacity of 6 matches the six entries put below.
     */
    public static final HashMap layoutNames = new HashMap(6);

    static {
        layoutNames.put("layout/fragment_feedback_0", 2131558515);
        layoutNames.put("layout/layout_bookmark_item_0", 2131558677);
        layoutNames.put("layout/layout_games_item_0", 2131558695);
        layoutNames.put("layout/layout_notification_center_item_0", 2131558708);
        layoutNames.put("layout/layout_notification_item_0", 2131558709);
        layoutNames.put("layout/profile_fragment_0", 2131558817);
    }
}
