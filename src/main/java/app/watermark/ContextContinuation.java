/*
 * Carries the suspended state of ShareWatermarks.saveBitmapToCache, meaning a context, the last
 * result and the step label; on resumption it flags the label and re-enters that method with null
 * arguments.
 */
package app.watermark;

import android.content.Context;

import kotlin.coroutines.Continuation;

public final class ContextContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public Context context;
  public Object result;
  public int label;

  public ContextContinuation(Continuation completion) {
    super(completion);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return ShareWatermarks.saveBitmapToCache(null, null, this);
  }
}
