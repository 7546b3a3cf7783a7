/*
 * Same resumption shape for SuspendingRemoteCall.fetchFromNetwork: the resumed value goes into
 * result, the top bit of label is set, and fetchFromNetwork is re-entered with this continuation,
 * with its result returned.
 */
package app.userprofile.remote;

import imagestory.SuspendingRemoteCall;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SourceFetchContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final SuspendingRemoteCall source;

   public SourceFetchContinuation(SuspendingRemoteCall source, Continuation completion) {
      super(completion);
      this.source = source;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      Object outcome = this.source.fetchFromNetwork(this);
      return outcome;
   }
}
