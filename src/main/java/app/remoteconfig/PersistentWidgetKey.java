/*
 * Defines one config key, "hybPersistentWidget", with the default Boolean.FALSE. Every instance
 * equals every other and returns the same constant hash code. toString returns a fixed label
 * rather than the key string.
 */
package app.remoteconfig;

public final class PersistentWidgetKey extends BaseConfigKey {
    public static final PersistentWidgetKey persistentWidgetEnabled = new PersistentWidgetKey(Boolean.FALSE, "hybPersistentWidget");

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PersistentWidgetKey)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1976945730;
    }

    @Override
    public final String toString() {
        return "PERSISTENT_WIDGET_ENABLED";
    }

    public PersistentWidgetKey(Object obj, String str) {
        super(obj, str);
    }
}
