package app.image2;

import android.widget.ImageView;

import app.epaper2.LoadImageAction;

import kotlin.jvm.functions.Function1;

public interface ImageLoader {
    void cancel(ImageView imageView);

    void load(
            ImageView imageView,
            String url,
            ImageOptions imageOptions,
            String redirectUrl,
            Function1 onResourceReady
    );

    /**
     * Returns Object, so callers have to cast the result themselves.
     */
    Object fetchFile(String url, LoadImageAction action);
}
