/*
 * Immutable value holder for the hideVideoTab flag; equals, hashCode and toString depend only on
 * that flag.
 */
package app.config;

import text.StringUtils;

public final class TabConfig {
    public final boolean hideVideoTab;

    public TabConfig(boolean hideVideoTab) {
        this.hideVideoTab = hideVideoTab;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabConfig)) {
            return false;
        }
        return this.hideVideoTab == ((TabConfig) obj).hideVideoTab;
    }

    public final int hashCode() {
        // Matches Boolean.hashCode: 1231 for true, 1237 for false.
        return this.hideVideoTab ? 1231 : 1237;
    }

    public final String toString() {
        return StringUtils.appendAndBuild(new StringBuilder("TabConfig(hideVideoTab="), this.hideVideoTab, ")");
    }
}
