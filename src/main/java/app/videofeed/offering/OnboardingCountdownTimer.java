/*
 * A countdown timer whose behaviour is fixed by which constructor builds it. The OTP constructor
 * runs for 60 seconds, rewriting a resend label on each tick and clearing it on finish. One
 * view-model constructor runs for a length the caller gives, and the other runs for five seconds.
 * Both of those do nothing per tick and, on finish, emit a true event on the error or video live
 * data.
 */
package app.videofeed.offering;

import android.os.CountDownTimer;

import androidx.lifecycle.ViewModel;

import app.base.Event;

import app.flow2.OtpVerificationViewModel;

public final class OnboardingCountdownTimer extends CountDownTimer {
    /**
     * Each constructor sets mode together with owner. The callbacks cast owner according to mode,
     * so the two must always match.
     */
    public final int mode;
    public final ViewModel owner;

    public OnboardingCountdownTimer(OtpVerificationViewModel otpVerificationViewModel) {
        super(60000L, 1000L);
        this.mode = 2;
        this.owner = otpVerificationViewModel;
    }

    private final void tickErrorCountdown(long j) {
    }

    private final void tickVideoCountdown(long j) {
    }

    public final void onFinish() {
        switch (mode) {
            case 0:
                ((MiraRixViewModel) owner).getErrorLiveData().postValue(new Event(Boolean.TRUE));
                return;
            case 1:
                ((MiraRixViewModel) owner).getVideoLiveData().setValue(new Event(Boolean.TRUE));
                return;
            default:
                ((OtpVerificationViewModel) owner).getMutableResendState().setValue("");
                return;
        }
    }

    public final void onTick(long j) {
        switch (mode) {
            case 0:
                return;
            case 1:
                return;
            default:
                // This counts whole seconds left, rounding down. For example, 59,400 ms gives 59,
                // so the label reads " (00:59)". 9,999 ms gives 9, so it reads " (00:9)".
                int i = (int) (j / 1000);
                ((OtpVerificationViewModel) owner).getMutableResendState().setValue(" (00:" + i + ")");
                return;
        }
    }

    public OnboardingCountdownTimer(MiraRixViewModel miraRixViewModel, long j) {
        super(j, 1000L);
        this.mode = 0;
        this.owner = miraRixViewModel;
    }

    public OnboardingCountdownTimer(MiraRixViewModel miraRixViewModel) {
        super(5000L, 1000L);
        this.mode = 1;
        this.owner = miraRixViewModel;
    }
}
