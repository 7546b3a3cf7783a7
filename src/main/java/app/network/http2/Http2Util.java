/*
 * Strips frame padding from a length, throwing an IOException when the padding exceeds what
 * remains.
 */
package app.network.http2;

import androidx.concurrent.futures.StringBuilderExt;

import java.io.IOException;

public abstract class Http2Util {
    public static int unpaddedLength(int length, int flags, int padding) throws IOException {
        // Flag bit 8 takes one more byte off the remaining length.
        if ((flags & 8) != 0) {
            length--;
        }
        // E.g. length 10, flag 8 set and padding 3 return 6; padding 9 returns 0; padding 10
        // throws.
        if (padding <= length) {
            return length - padding;
        }
        throw new IOException(StringBuilderExt.buildMessage(padding, length, "PROTOCOL_ERROR padding ", " > remaining length "));
    }
}
