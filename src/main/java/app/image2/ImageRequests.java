/*
 * Static shortcuts that forward to ImageLoader.load, passing null for the redirect URL or
 * completion callback when the caller leaves them out.
 */
package app.image2;

import android.widget.ImageView;

import app.result.Result;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class ImageRequests {

    public static final ImageSize defaultSize = new ImageSize(0, 0);

    // No thumbnail and no completion listener.
    public static void load(ImageLoader loader, ImageView imageView, String url, ImageOptions imageOptions) {
        loader.load(imageView, url, imageOptions, null, null);
    }

    public static void load(
            ImageLoader loader,
            ImageView imageView,
            String url,
            ImageOptions imageOptions,
            String redirectUrl,
            Function1<? super Result<Unit>, Unit> onResourceReady,
            int i
    ) {
        // Bit 8 of i replaces redirectUrl with null and bit 16 replaces onResourceReady. So i = 24
        // drops both, and i = 0 passes both through.
        loader.load(
                imageView,
                url,
                imageOptions,
                (i & 8) != 0 ? null : redirectUrl,
                (i & 16) != 0 ? null : onResourceReady
        );
    }
}
