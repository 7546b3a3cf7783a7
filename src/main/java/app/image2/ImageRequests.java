package app.image2;

import android.widget.ImageView;

import app.imagestory.ImageStoryObserver;

public abstract class ImageRequests {

    public static final ImageSize defaultSize = new ImageSize(0, 0);

    public static void load(
            ImageLoader loader,
            ImageView imageView,
            String url,
            ImageOptions imageOptions,
            String redirectUrl,
            ImageStoryObserver onResourceReady,
            int i
    ) {
        // Bit 8 drops redirectUrl and bit 16 drops onResourceReady; with i = 24 both are sent as
        // null. Other bits are ignored.
        loader.load(
                imageView,
                url,
                imageOptions,
                (i & 8) != 0 ? null : redirectUrl,
                (i & 16) != 0 ? null : onResourceReady
        );
    }
}
