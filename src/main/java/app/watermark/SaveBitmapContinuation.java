/*
 * Carries the suspended state of ShareWatermarks.buildWatermark, meaning a bitmap, the last result
 * and the step label; on resumption it flags the label and re-enters that method with null
 * arguments.
 */
package app.watermark;

import android.graphics.Bitmap;

import kotlin.coroutines.Continuation;

public final class SaveBitmapContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public Bitmap bitmap;
  public Object result;
  public int label;

  public SaveBitmapContinuation(Continuation completion) {
    super(completion);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return ShareWatermarks.buildWatermark(null, null, null, null, this);
  }
}
