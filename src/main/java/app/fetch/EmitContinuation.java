/*
 * Resume state for StateMappingCollector.emit. On resumption it keeps the result, sets the top bit
 * of label, and calls emit again with a null value and itself.
 */
package app.fetch;

import app.epaper.flow.StateMappingCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
  public int label;
  /**
   * Fixed at construction; the same collector is re-entered on every resumption.
   */
  public final StateMappingCollector collector;
  public Object result;

  public EmitContinuation(StateMappingCollector stateMappingCollector, Continuation continuation) {
    super(continuation);
    this.collector = stateMappingCollector;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.collector.emit(null, this);
  }
}
