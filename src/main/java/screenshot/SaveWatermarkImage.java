/*
 * Coroutine body that saves a bitmap as a PNG named fileName in an images folder under the given
 * directory, and returns that File or null. create copies the captured directory, name and bitmap
 * into a fresh instance bound to a new continuation, and invoke runs that instance at once. The
 * body never suspends, so its result is returned directly. An IOException is logged through
 * TrackingUtils and yields null, while a CancellationException is rethrown so cancellation still
 * propagates.
 */
package screenshot;

import android.graphics.Bitmap;

import tracking.TrackingUtils;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.CancellationException;

public final class SaveWatermarkImage extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File cacheDir;
    public final String fileName;
    public final Bitmap bitmap;

    public SaveWatermarkImage(File file, String str, Bitmap bitmap, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.cacheDir = file;
        this.fileName = str;
        this.bitmap = bitmap;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, that failure is rethrown here, before any
        // file work.
        kotlin.ResultKt.throwOnFailure(result);
        File file = null;
        try {
            File dir = new File(this.cacheDir, "images");
            // The mkdirs result is not checked; if the folder cannot be made, opening the stream
            // throws and the result is null.
            dir.mkdirs();
            File destFile = new File(dir, this.fileName);
            FileOutputStream stream = new FileOutputStream(destFile);
            try {
                // Quality 100 has no effect here, because PNG is lossless and ignores it.
                this.bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            } catch (Throwable th) {
                // Close the stream, keeping the original failure as the primary exception.
                CloseableKt.closeFinally(stream, th);
                throw th;
            }
            stream.close();
            // file is set only after the stream closes without error, so any earlier failure
            // leaves it null.
            file = destFile;
        } catch (CancellationException th) {
            throw th;
        } catch (IOException ioException) {
            TrackingUtils.logException("share_exception", "Watermark process error " + ioException.getMessage(), ioException);
        }
        return file;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new SaveWatermarkImage(this.cacheDir, this.fileName, this.bitmap, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SaveWatermarkImage) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
