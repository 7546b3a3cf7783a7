/*
 * Suspend lambda that scales a bitmap toward a target size while keeping its aspect ratio, and
 * returns the new bitmap without suspending.
 */
package app.telvanor;

import android.graphics.Bitmap;
import android.util.SizeF;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class BitmapScaleContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

  public final SizeF size;

  public final Bitmap bitmap;

  public BitmapScaleContinuation(SizeF sizeF, Bitmap bitmap, Continuation continuation) {
    super(2, continuation);
    this.size = sizeF;
    this.bitmap = bitmap;
  }

  @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
  public final Continuation create(Object obj, Continuation continuation) {
    return new BitmapScaleContinuation(this.size, this.bitmap, continuation);
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object obj2) {
    return ((BitmapScaleContinuation)
            create((CoroutineScope) obj, (Continuation) obj2))
        .invokeSuspend(Unit.INSTANCE);
  }

  @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    float width = this.size.getWidth();
    float height = this.size.getHeight();
    float width2 = this.bitmap.getWidth();
    float height2 = this.bitmap.getHeight();
    // Only the target side matching the bitmap's longer side is kept, and the other side is
    // derived. For a 100x100 target and a 400x200 bitmap, height = 200 / (400 / 100) = 50, giving
    // 100x50. With a 100x30 target the same bitmap still becomes 100x50. A square bitmap takes the
    // target size unchanged.
    if (width2 > height2) {
      height = height2 / (width2 / width);
    } else if (height2 > width2) {
      width = width2 / (height2 / height);
    }
    // Both sides are rounded to whole pixels, and true turns on bilinear filtering.
    return Bitmap.createScaledBitmap(
        this.bitmap, Math.round(width), Math.round(height), true);
  }
}
