/*
 * Builds a HashMap from five layout tag strings to integer ids once, at class initialization, and
 * assigns the static field only after all five entries are added.
 */
package app.databinding5;

import java.util.HashMap;

public abstract class LocationLayoutIds {
    public static final HashMap LAYOUT_IDS;

    static {
        HashMap hashMap = new HashMap(5);
        hashMap.put("layout/fragment_city_selection_0", 2131558498);
        hashMap.put("layout/fragment_gps_selection_0", 2131558520);
        hashMap.put("layout/fragment_rajya_selection_0", 2131558549);
        hashMap.put("layout/item_city_0", 2131558601);
        hashMap.put("layout/item_rajya_0", 2131558649);
        LAYOUT_IDS = hashMap;
    }
}
