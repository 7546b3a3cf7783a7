/*
 * Defines one config key, "imageOptions_sizeFull", whose default is the String "L". All instances
 * compare equal and hash alike, whatever their fields hold. toString returns a fixed label unlike
 * the key.
 */
package app.remoteconfig;

public final class ImageSizeFullKey extends BaseConfigKey {
    public static final ImageSizeFullKey imageSizeFull = new ImageSizeFullKey("L", "imageOptions_sizeFull");

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageSizeFullKey)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1629171080;
    }

    @Override
    public final String toString() {
        return "IMAGE_OPTIONS_SIZE_FULL";
    }

    public ImageSizeFullKey(Object obj, String str) {
        super(obj, str);
    }
}
