/*
 * Resume state for ReferralRewardsValidationWorker.executeWork. On each resume it stores the
 * delivered value and calls executeWork again with this same object, so its fields carry state
 * from one suspension to the next.
 */
package rewards;

import com.valbeto.features.fenrodor.work.ReferralRewardsValidationWorker;

import continuations.ContinuationImpl;

public final class ValidationWorkerContinuation extends ContinuationImpl {
    public final ReferralRewardsValidationWorker worker;
    /**
     * Holds flags, and invokeSuspend sets its sign bit before re-entering.
     */
    public int result;
    public Object label;

    public ValidationWorkerContinuation(ReferralRewardsValidationWorker referralRewardsValidationWorker, ContinuationImpl continuation) {
        super(continuation);
        this.worker = referralRewardsValidationWorker;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.label = value;
        // Flags the continuation as resumed before re-entering the worker.
        this.result |= Integer.MIN_VALUE;
        // Whatever executeWork returns goes straight back to the caller of invokeSuspend.
        return this.worker.executeWork(this);
    }
}
