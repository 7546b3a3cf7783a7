/*
 * Resumes SuspendingRemoteCall.saveUserProfile. invokeSuspend stores the delivered value, sets the
 * top bit of label, and re-enters saveUserProfile with a null profile argument and this object,
 * returning whatever that call returns.
 */
package app.userprofile.remote;

import imagestory.SuspendingRemoteCall;
import com.valbeto.features.userprofile.data.sources.remote.UserProfileDTO;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SourceProfileContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   /**
    * Not assigned in this class.
    */
   public UserProfileDTO profile;
   public final SuspendingRemoteCall source;

   public SourceProfileContinuation(SuspendingRemoteCall source, Continuation completion) {
      super(completion);
      this.source = source;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      Object outcome = this.source.saveUserProfile(null, this);
      return outcome;
   }
}
