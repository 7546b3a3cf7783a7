/*
 * Saves the suspended state of SuspendingRemoteCall.verifyOtp, holding an OTPVerificationDTO
 * across a suspension; invokeSuspend stores the resumed value and calls verifyOtp again with this
 * frame.
 */
package app.login;

import imagestory.SuspendingRemoteCall;

import com.valbeto.features.login.data.sources.remote.OTPVerificationDTO;

public final class OtpVerificationContinuation extends li.c {
    public OTPVerificationDTO otpVerification;
    public Object result;
    public int label;
    public final SuspendingRemoteCall this$0;

    public OtpVerificationContinuation(SuspendingRemoteCall suspendingRemoteCall, li.c continuation) {
        super(continuation);
        this.this$0 = suspendingRemoteCall;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this entry as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.verifyOtp(null, this);
    }
}
