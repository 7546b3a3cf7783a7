/*
 * Defines one config key, "hybGamesEnable". Its default is the String "false", not a Boolean. All
 * instances of the class are equal and share one fixed hash code, and toString returns a label
 * instead of the key.
 */
package app.remoteconfig;

public final class GamesEnabledKey extends BaseConfigKey {
    public static final GamesEnabledKey gamesEnabled = new GamesEnabledKey("false", "hybGamesEnable");

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GamesEnabledKey)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 803326776;
    }

    @Override
    public final String toString() {
        return "NEWSAPP_GAMES_ENABLED";
    }

    public GamesEnabledKey(Object obj, String str) {
        super(obj, str);
    }
}
