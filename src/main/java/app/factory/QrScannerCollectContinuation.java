/*
 * Keeps the suspended state of ResultCollector.processResult, plus a CardViewHolder slot kept
 * across a suspension. On resume it records the outcome, flags label and re-enters processResult
 * with itself.
 */
package app.factory;

import app.imagestory.ResultCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QrScannerCollectContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public final ResultCollector owner;
  public CardViewHolder collector;

  public QrScannerCollectContinuation(ResultCollector owner, Continuation continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.owner.processResult(null, this);
  }
}
