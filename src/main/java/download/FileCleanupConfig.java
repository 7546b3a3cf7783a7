package download;

/**
 * Cleanup setting holding a cache expiry in hours, with equality and hashing over that value
 * alone.
 */
public final class FileCleanupConfig {

    public final long cacheExpiredTimeInHours;

    public FileCleanupConfig(long cacheExpiredTimeInHours) {
        this.cacheExpiredTimeInHours = cacheExpiredTimeInHours;
    }

    @Override
    public final boolean equals(Object other) {
        FileCleanupConfig other2;
        if (this == other) {
            return true;
        } else if (!(other instanceof FileCleanupConfig)) {
            return false;
        } else {
            other2 = (FileCleanupConfig) other;
            if (this.cacheExpiredTimeInHours != other2.cacheExpiredTimeInHours) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final int hashCode() {
        long hours = this.cacheExpiredTimeInHours;
        // The long is folded to an int by XOR of its two halves, so 2^32 + 5 hours folds to 1 ^ 5
        // = 4. That value is then mixed with fixed constants.
        return ((int) (hours ^ hours >>> 32) * 31 - 1296988089) * 31 + 1;
    }

    @Override
    public final String toString() {
        // Tag and group are printed as fixed text, not read from fields.
        return "FileCleanupConfig(cacheExpiredTimeInHours=" + this.cacheExpiredTimeInHours +
                ", tag=epaper, group=1)";
    }
}
