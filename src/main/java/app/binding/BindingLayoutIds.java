/*
 * Builds a static lookup from layout tag strings to integer ids, filled once when the class first
 * initializes and then shared by every reader.
 */
package app.binding;

import java.util.HashMap;

public abstract class BindingLayoutIds {
    public static final HashMap layoutIds;

    static {
        // A capacity of 5 rounds up to a table of 8 with a resize threshold of 6, so the five puts
        // below never trigger a resize.
        HashMap hashMap = new HashMap(5);
        layoutIds = hashMap;
        hashMap.put("layout/fragment_notification_autostart_0", 2131558534);
        hashMap.put("layout/fragment_notification_permission_prompt_0", 2131558537);
        hashMap.put("layout/fragment_notification_settings_0", 2131558538);
        hashMap.put("layout/listitem_notification_settings_0", 2131558730);
        hashMap.put("layout/listitem_notification_settings_header_0", 2131558731);
    }
}
