/*
 * Value type whose instances all report the same fixed settings: any two instances are equal,
 * share one constant hash code and print identical text.
 */
package app.analytics4;

public final class MixpanelConfig {

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof MixpanelConfig) && false == false && "BE".equals("BE");
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 40462;
    }

    @Override
    public final String toString() {
        return "Config(isMixpanelMigrationRequired=false, appShortenedName=BE)";
    }
}
