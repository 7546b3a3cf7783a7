/*
 * Immutable width-by-height pair that can be scaled to a target size while keeping its aspect
 * ratio, and that orders by pixel area.
 */
package scan;

public final class Resolution implements Comparable {

    public final int width;
    public final int height;

    public Resolution(int i, int i2) {
        this.width = i;
        this.height = i2;
    }

    /**
     * Compares aspect ratios by cross-multiplying. A source at least as wide as the target takes
     * the target width; otherwise it takes the target height, and the other side shrinks by
     * integer division. Example: 1920x1080 into 800x800 gives 800x450.
     */
    public final Resolution scaleToFit(Resolution resolution) {
        if (this.width * resolution.height >= resolution.width * this.height) {
            return new Resolution(resolution.width, (this.height * resolution.width) / this.width);
        }
        return new Resolution((this.width * resolution.height) / this.height, resolution.height);
    }

    /**
     * Makes the opposite choice, so the result covers the target. Example: 1920x1080 into 800x800
     * gives 1422x800, because 1920*800/1080 truncates to 1422.
     */
    public final Resolution scaleToFill(Resolution resolution) {
        if (this.width * resolution.height <= resolution.width * this.height) {
            return new Resolution(resolution.width, (this.height * resolution.width) / this.width);
        }
        return new Resolution((this.width * resolution.height) / this.height, resolution.height);
    }

    @Override
    public final int compareTo(Object obj) {
        Resolution resolution = (Resolution) obj;
        // Ordering uses area only, so 100x400 and 200x200 compare as 0 even though equals reports
        // them as different.
        int i = this.height * this.width;
        int i2 = resolution.height * resolution.width;
        if (i2 < i) {
            return 1;
        }
        return i2 > i ? -1 : 0;
    }

    @Override
    public final boolean equals(Object obj) {
        Resolution resolution;
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass() || this.width != (resolution = (Resolution) obj).width || this.height != resolution.height) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return (this.width * 31) + this.height;
    }

    @Override
    public final String toString() {
        return this.width + "x" + this.height;
    }
}
