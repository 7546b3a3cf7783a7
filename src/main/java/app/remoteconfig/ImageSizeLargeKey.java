/*
 * Defines one config key, "imageOptions_sizeLarge", whose default is the Long 1080. All instances
 * of the class compare equal and hash alike. toString returns a fixed label that differs from the
 * key string.
 */
package app.remoteconfig;

public final class ImageSizeLargeKey extends BaseConfigKey {
    public static final ImageSizeLargeKey imageSizeLarge = new ImageSizeLargeKey(1080L, "imageOptions_sizeLarge");

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageSizeLargeKey)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -890443817;
    }

    @Override
    public final String toString() {
        return "IMAGE_OPTIONS_SIZE_LARGE_MAX";
    }

    public ImageSizeLargeKey(Object obj, String str) {
        super(obj, str);
    }
}
