/*
 * Width and height pair compared by value, with a hashCode that agrees with equals and
 * constructors that fill missing sides with defaults.
 */
package app.image2;

public final class ImageSize {
    public final int height;
    public final int width;

    /**
     * The arguments are width then height, although the fields are declared the other way round.
     */
    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageSize)) {
            return false;
        }
        if (this.width != ((ImageSize) obj).width) {
            return false;
        }
        return this.height == ((ImageSize) obj).height;
    }

    @Override
    public final int hashCode() {
        // Width 2 and height 3 hash to 65. Equal sizes always hash the same.
        return (this.width * 31) + this.height;
    }

    @Override
    public final String toString() {
        return new StringBuilder("Size(width=").append(this.width).append(", height=").append(this.height).append(")").toString();
    }

    // Only the width given: the height is left 0.
    public ImageSize(int width) {
        this(width, 0);
    }

    // bits of mask pick the defaults; the last argument is not read
    public ImageSize(int width, int mask, int ignored) {
        // Bit 1 zeroes the width and bit 2 zeroes the height, which is otherwise 128. So mask 0
        // gives (width, 128) and mask 3 gives (0, 0).
        this((mask & 1) != 0 ? 0 : width, (mask & 2) == 0 ? 128 : 0);
    }
}
