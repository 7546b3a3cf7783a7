/*
 * Writes a bitmap as a PNG file under the given directory and returns that file, or logs and
 * returns null when writing fails. Each run reuses the same path, so a later write replaces the
 * earlier image.
 */
package app.watermark;

import android.graphics.Bitmap;

import tracking.TrackingUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class SharedImageWriter extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
  public final File directory;
  public final Bitmap bitmap;

  public SharedImageWriter(File directory, Bitmap bitmap, Continuation completion) {
    super(2, completion);
    this.directory = directory;
    this.bitmap = bitmap;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    return new SharedImageWriter(this.directory, this.bitmap, completion);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    return ((SharedImageWriter) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    kotlin.ResultKt.throwOnFailure(result);
    try {
      File imagesDir = new File(this.directory, "images");
      // The boolean result is not checked. If the folder is still missing afterwards, opening the
      // stream throws an IOException and the method returns null.
      imagesDir.mkdirs();
      File outFile = new File(imagesDir, "SharedImage.png");
      FileOutputStream stream = new FileOutputStream(outFile);
      try {
        // PNG is lossless, so the quality value of 100 does not change the output.
        this.bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
      } catch (Throwable t) {
        // closes the stream without hiding the original failure
        kotlin.io.CloseableKt.closeFinally(stream, t);
        throw t;
      }
      stream.close();
      return outFile;
    } catch (CancellationException e) {
      // Cancellation passes through unchanged, so it is never turned into a null result.
      throw e;
    } catch (IOException e) {
      TrackingUtils.logException("share_exception", "Watermark process error " + e.getMessage(), e);
      return null;
    }
  }
}
