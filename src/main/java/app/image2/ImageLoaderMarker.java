/*
 * Source-retained annotation whose Companion constant points at ImageSizes.INSTANCE.
 */
package app.image2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ImageLoaderMarker {
    ImageSizes Companion = ImageSizes.INSTANCE;
}
