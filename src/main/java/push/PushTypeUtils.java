/*
 * Returns a new mutable list holding each PushType constant's name, in declaration order, on every
 * call.
 */
package push;

import java.util.ArrayList;

public abstract class PushTypeUtils {
    public static ArrayList getPushTypeNames() {
        ArrayList arrayList = new ArrayList();
        for (PushType pushType : PushType.values()) {
            arrayList.add(pushType.name());
        }
        return arrayList;
    }
}
