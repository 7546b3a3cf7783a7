/*
 * Maps two layout tag strings to their integer layout resource ids, for lookup by tag.
 */
package app.databinding2;

import java.util.HashMap;

public abstract class LayoutIdLookup {
    public static final HashMap layoutIds;

    static {
        HashMap hashMap = new HashMap(2);
        layoutIds = hashMap;
        hashMap.put("layout/category_pref_item_layout_0", 2131558442);
        hashMap.put("layout/category_pref_layout_0", 2131558443);
    }
}
