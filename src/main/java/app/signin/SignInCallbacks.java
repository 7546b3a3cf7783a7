/*
 * Handles incoming sign-in callback transactions in q2 and passes their Status to a result holder.
 * The mode field decides which callback is accepted: with mode 0, Y0 (code 102) sets the result
 * and H0 throws. With mode 1, H0 (code 103) sets it and Y0 throws, and any other mode makes both
 * throw UnsupportedOperationException. Code 101 reads an account and a status, then ends by
 * throwing.
 */
package app.signin;

import Ud.g_2;
import Ud.j;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public final class SignInCallbacks extends if_.d_2 implements j {
    public final g_2 resultHolder;
    public final int mode;

    public SignInCallbacks(g_2 resultHolder, int mode) {
        super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks", 1);
        this.mode = mode;
        this.resultHolder = resultHolder;
    }

    @Override
    public final boolean q2(int i, Parcel parcel, Parcel reply) {
        // Both parcelables are read off the parcel before the exception is raised.
        if (i == 101) {
            GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) je.c.a(parcel, GoogleSignInAccount.CREATOR);
            Status status = (Status) je.c.a(parcel, Status.CREATOR);
            je.c.b(parcel);
            throw new UnsupportedOperationException();
        }
        if (i == 102) {
            Status status2 = (Status) je.c.a(parcel, Status.CREATOR);
            je.c.b(parcel);
            Y0(status2);
        } else {
            // Any code other than 101, 102 and 103 returns false without writing a reply.
            if (i != 103) {
                return false;
            }
            Status status3 = (Status) je.c.a(parcel, Status.CREATOR);
            je.c.b(parcel);
            H0(status3);
        }
        // Only codes 102 and 103 reach this point. A reply with no exception is written after the
        // callback returns; if the callback throws, no reply is written.
        reply.writeNoException();
        return true;
    }

    @Override
    public final void H0(Status status) {
        switch (this.mode) {
            case 1:
                this.resultHolder.setResult(status);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void Y0(Status status) {
        switch (this.mode) {
            case 0:
                this.resultHolder.setResult(status);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
