/*
 * Immutable pair of two longs, bookmark and bookmark2, with no order check.
 */
package app.model;

public final class ByteRange {

    public final long bookmark;
    public final long bookmark2;

    public ByteRange(long bookmark, long bookmark2) {
        super();
        this.bookmark = bookmark;
        this.bookmark2 = bookmark2;
    }
}
