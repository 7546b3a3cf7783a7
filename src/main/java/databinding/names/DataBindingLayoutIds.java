/*
 * A static map from layout tag strings to integer layout ids, filled once when the class loads. A
 * tag that is not listed returns null from get.
 */
package databinding.names;

import java.util.HashMap;

public abstract class DataBindingLayoutIds {
    public static final HashMap layoutIds;

    static {
        HashMap hashMap = new HashMap(3);
        layoutIds = hashMap;
        layoutIds.put("layout/fragment_explore_0", 2131558514);
        layoutIds.put("layout/item_explore_0", 2131558610);
        layoutIds.put("layout/layout_search_empty_0", 2131558723);
    }
}
