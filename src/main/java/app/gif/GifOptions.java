/*
 * Defines two option keys through q.h_2.a; StreamGifDecoder reads DISABLE_ANIMATION to decide
 * whether it accepts a stream.
 */
package app.gif;

public abstract class GifOptions {
    public static final q.h_2 DECODE_FORMAT;
    public static final q.h_2 DISABLE_ANIMATION;

    static {
        DECODE_FORMAT = q.h_2.a(q.a_2.c, "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");
        DISABLE_ANIMATION = q.h_2.a(false, "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");
    }
}
