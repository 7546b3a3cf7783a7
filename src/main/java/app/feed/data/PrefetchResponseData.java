package app.feed.data;

/**
 * Value holder compared field by field, so two instances with the same state and resultCount are
 * equal and hash alike.
 */
public final class PrefetchResponseData {

    /** Saved to the database: the feed shows the new items at once. */
    public static final int LOADED = 0;
    /** Kept in the transient store until the user asks for the new items. */
    public static final int PENDING = 2;

    public final int state;
    public final int resultCount;

    public PrefetchResponseData(int i, int i2) {
        this.state = i;
        this.resultCount = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PrefetchResponseData) {
            PrefetchResponseData prefetchResponseData = (PrefetchResponseData) obj;
            if (this.state == prefetchResponseData.state && this.resultCount == prefetchResponseData.resultCount) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hash is 31 * state + resultCount, for example state 2 and resultCount 5 give 67.
        return Integer.hashCode(this.resultCount) + (Integer.hashCode(this.state) * 31);
    }

    @Override
    public final String toString() {
        // The helper appends the trailing ")" after resultCount.
        return new StringBuilder("PrefetchResponseData(state=").append(this.state).append(", resultCount=").append(this.resultCount).append(")").toString();
    }
}
