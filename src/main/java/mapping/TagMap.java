/*
 * Plain holder that pairs a name with an untyped HashMap of values and has no behavior.
 */
package mapping;

import java.util.HashMap;

public final class TagMap {
    public String name;
    public HashMap values;
}
