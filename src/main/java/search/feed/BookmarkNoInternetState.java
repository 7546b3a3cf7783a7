/*
 * Immutable value that pairs a list position with a bookmark flag, and builds its equality, hash
 * and text form from both fields.
 */
package search.feed;

public final class BookmarkNoInternetState {

  public final int position;
  public final boolean isBookmarked;

  public BookmarkNoInternetState(int position, boolean isBookmarked) {
    this.position = position;
    this.isBookmarked = isBookmarked;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof BookmarkNoInternetState)) return false;

    BookmarkNoInternetState that = (BookmarkNoInternetState) other;
    return this.position == that.position && this.isBookmarked == that.isBookmarked;
  }

  @Override
  public int hashCode() {
    // This uses the same 1231/1237 constants as Boolean.hashCode. For example, position 2 when
    // bookmarked hashes to 2*31+1231 = 1293.
    return position * 31 + (isBookmarked ? 1231 : 1237);
  }

  @Override
  public String toString() {
    return "BookmarkNoInternetState(position=" + position
        + ", isBookmarked=" + isBookmarked + ")";
  }
}
