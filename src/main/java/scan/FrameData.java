/*
 * Wraps a raw image buffer and its width and height in a PlanarSource, keeps the rotation and left
 * offset, and rejects buffers shorter than width times height.
 */
package scan;

import android.graphics.Rect;

import imaging.PlanarSource;
import text.StringUtils;

public final class FrameData {

    public Rect cropRect;
    public boolean flipped;
    public final PlanarSource source;
    public final int rotation;
    public final int leftOffset;

    public FrameData(byte[] bArr, int i, int i2, int i3, int i4) {
        this.source = new PlanarSource(bArr, i, i2);
        this.rotation = i4;
        this.leftOffset = i3;
        // For example, a 640x480 frame needs at least 307200 bytes, so a 300000-byte array throws
        // IllegalArgumentException.
        if (i * i2 <= bArr.length) {
            return;
        }
        throw new IllegalArgumentException(StringUtils.buildMessage(i, i2, "Image data does not match the resolution. ", "x", " > ")
                .append(bArr.length).toString());
    }
}
