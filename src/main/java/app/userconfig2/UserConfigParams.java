/*
 * Immutable pair of a threshold and a hard-refresh flag, with equality, hashing and text all built
 * from both fields.
 */
package app.userconfig2;

/**
 * Params for fetching the user config.
 */
public final class UserConfigParams {

    public final int threshold;

    public final boolean hardRefreshRequestViaVM;

    public UserConfigParams(
            int threshold,
            boolean hardRefreshRequestViaVM
    ) {
        this.threshold = threshold;
        this.hardRefreshRequestViaVM = hardRefreshRequestViaVM;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserConfigParams)) return false;
        UserConfigParams that = (UserConfigParams) o;
        return threshold == that.threshold &&
                hardRefreshRequestViaVM == that.hardRefreshRequestViaVM;
    }

    @Override
    public int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode uses; threshold 5 with true hashes to 31 *
        // 5 + 1231 = 1386.
        int result = threshold;
        result = 31 * result + (hardRefreshRequestViaVM ? 1231 : 1237);
        return result;
    }

    @Override
    public String toString() {
        // The text label is GetUserConfigParams, not the class name, so logs show that label.
        return "GetUserConfigParams(" +
                "threshold=" + threshold +
                ", hardRefreshRequestViaVM=" + hardRefreshRequestViaVM +
                ")";
    }
}
