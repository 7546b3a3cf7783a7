/*
 * Collects Result values into one of two OtpVerificationViewModel states. Variant 0 wraps each
 * Result in an Event before storing it in the login state; any other variant stores it unwrapped
 * in the OTP state.
 */
package app.flow2;

import app.base.Event;

import app.result.Result;

import kotlin.Unit;

public final class FlowCollectorFactory implements kotlinx.coroutines.flow.FlowCollector<Object> {
    public final int variant;
    public final OtpVerificationViewModel owner;

    public FlowCollectorFactory(OtpVerificationViewModel otpVerificationViewModel, int i) {
        this.variant = i;
        this.owner = otpVerificationViewModel;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        // emit never suspends: it returns Unit right after setting the value.
        switch (this.variant) {
            case 0:
                Result value = (Result) obj;
                this.owner.getMutableLoginState().setValue(new Event(value));
                return Unit.INSTANCE;
            default:
                Result value2 = (Result) obj;
                this.owner.getMutableOtpState().setValue(value2);
                return Unit.INSTANCE;
        }
    }
}
