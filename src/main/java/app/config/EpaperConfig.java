/*
 * Immutable value holder for one flag, isScreenshotDisabled. Equality, hashing and the text form
 * all come from that flag alone, so two instances with the same flag are interchangeable.
 */
package app.config;

import text.StringUtils;

public final class EpaperConfig {

    public final boolean isScreenshotDisabled;

    public EpaperConfig(boolean isScreenshotDisabled) {
        this.isScreenshotDisabled = isScreenshotDisabled;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EpaperConfig)) {
            return false;
        }
        return this.isScreenshotDisabled == ((EpaperConfig) obj).isScreenshotDisabled;
    }

    public final int hashCode() {
        // These are the values Boolean.hashCode uses, 1231 for true and 1237 for false, so hashing
        // agrees with equals.
        return this.isScreenshotDisabled ? 1231 : 1237;
    }

    public final String toString() {
        return StringUtils.appendAndBuild(new StringBuilder("EpaperConfig(isScreenshotDisabled="), this.isScreenshotDisabled, ")");
    }
}
