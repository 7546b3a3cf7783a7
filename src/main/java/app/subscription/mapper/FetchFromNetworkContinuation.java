/*
 * Continuation frame for SuspendingRemoteCall.fetchFromNetwork: resuming it stores the delivered
 * value in result, sets label's sign bit and re-enters fetchFromNetwork with itself as the
 * continuation.
 */
package app.subscription.mapper;

import imagestory.SuspendingRemoteCall;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchFromNetworkContinuation extends ContinuationImpl {

  public Object result;
  public int label;
  public final SuspendingRemoteCall repository;

  public FetchFromNetworkContinuation(
      SuspendingRemoteCall suspendingRemoteCall, Continuation continuation) {
    super(continuation);
    this.repository = suspendingRemoteCall;
  }

  @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Only the sign bit changes; label 2 becomes -2147483646.
    this.label |= Integer.MIN_VALUE;
    return this.repository.fetchFromNetwork(this);
  }
}
