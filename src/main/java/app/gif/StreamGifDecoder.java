/*
 * Decodes GIF data that arrives as an InputStream: it buffers the whole stream in memory and
 * passes it to a GifDecoder as a ByteBuffer. b accepts a stream only when DISABLE_ANIMATION is
 * false and Pc.g_2.g, given the parser list and header parser, reports GIF. a does the read and
 * delegates, passing the caller's size arguments through unchanged.
 */
package app.gif;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.google.android.gms.internal.ads.ip;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import s.C;

public final class StreamGifDecoder implements q.k_2 {
    public final ArrayList parsers;
    public final ip headerParser;
    public final GifDecoder decoder;

    public StreamGifDecoder(ArrayList parsers, GifDecoder decoder, ip headerParser) {
        this.parsers = parsers;
        this.decoder = decoder;
        this.headerParser = headerParser;
    }

    @Override
    public final boolean b(Object source, q.i_2 options) throws IOException {
        InputStream inputStream = (InputStream) source;
        // The option is checked first, so when animation is disabled the stream header is not
        // examined.
        return !(Boolean) options.c(GifOptions.DISABLE_ANIMATION) && Pc.g_2.g(parsers, inputStream, headerParser) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public final s.C a(Object source, int size, int frameKey, q.i_2 options) {
        ByteArrayOutputStream outputStream;
        InputStream inputStream;
        byte[] buffer;
        int bytesRead;
        byte[] data;
        inputStream = (InputStream) source;
        outputStream = new ByteArrayOutputStream(16384);
        try {
            // Reads in 16 KiB chunks until read returns -1; an empty stream yields an empty array,
            // which is still passed to the decoder.
            buffer = new byte[16384];
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
            outputStream.flush();
            data = outputStream.toByteArray();
        } catch (IOException error) {
            if (Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", error);
            }
            // A read failure is logged at warn level and turns into a null result instead of an
            // exception.
            data = null;
        }
        C result = null;
        if (data != null) {
            ByteBuffer wrappedBuffer = ByteBuffer.wrap(data);
            result = this.decoder.a(wrappedBuffer, size, frameKey, options);
        }
        return result;
    }
}
