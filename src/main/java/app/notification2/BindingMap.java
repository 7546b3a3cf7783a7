/*
 * A shared static map from name to int; it starts empty, and nothing is put in it here.
 */
package app.notification2;

import java.util.HashMap;

public abstract class BindingMap {
    public static final HashMap<String, Integer> map = new HashMap<>(0);
}
