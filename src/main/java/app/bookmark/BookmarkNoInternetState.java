/*
 * An immutable value that pairs a list position with a bookmarked flag. Equality, hashing and the
 * text form all come from exactly these two fields.
 */
package app.bookmark;

public final class BookmarkNoInternetState {
    public final int position;
    public final boolean isBookmarked;

    public BookmarkNoInternetState(int position, boolean isBookmarked) {
        this.position = position;
        this.isBookmarked = isBookmarked;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BookmarkNoInternetState)) return false;
        BookmarkNoInternetState that = (BookmarkNoInternetState) other;
        return this.position == that.position && this.isBookmarked == that.isBookmarked;
    }

    @Override
    public final int hashCode() {
        // The flag uses the same 1231/1237 constants as Boolean.hashCode. For example, position 2
        // with isBookmarked true gives 2*31+1231 = 1293.
        return position * 31 + (isBookmarked ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "BookmarkNoInternetState(position=" + position + ", isBookmarked=" + isBookmarked + ")";
    }
}
