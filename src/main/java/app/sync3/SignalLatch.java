/*
 * Combines a resettable boolean latch with two callbacks that report its flag. Threads block in
 * awaitSignal or awaitSignalUninterruptibly until signal sets the flag and wakes them, and reset
 * clears it; these four methods synchronize on the instance. r writes the flag into a parcel sent
 * through a connected service, records it on the client's holder, then completes the task source,
 * while zza hands the flag to one of two methods on its argument depending on kind.
 */
package app.sync3;

import Ud.i_2;

import Xd.B_2;

import Xd.r_2;

import android.content.Context;

import android.os.Parcel;

import com.google.android.gms.internal.ads.rk;

import com.google.android.gms.internal.ads.uk;

import pe.a_2;

import pe.o_2;

import pe.z_2;

import ze.j;

public final class SignalLatch implements uk, r_2 {
    public final int kind;
    public boolean signaled;

    public SignalLatch(int i) {
        this.kind = i;
    }

    public synchronized void awaitSignal() {
        try {
            while (!this.signaled) {
                wait();
            }
        } catch (InterruptedException e) {
            // The interruption is rethrown unchecked, so callers get InterruptedException without
            // it being declared.
            throw sneakyThrow(e);
        }
    }

    public synchronized void awaitSignalUninterruptibly() {
        boolean interrupted = false;
        while (!this.signaled) {
            try {
                wait();
            } catch (InterruptedException unused) {
                interrupted = true;
            }
        }
        // The interrupt is absorbed during the wait and restored afterwards, so callers still see
        // the thread's interrupted status.
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    public synchronized void reset() {
        this.signaled = false;
    }

    public synchronized boolean signal() {
        // Returns false on a repeat signal, so only the first caller after a reset learns that it
        // set the flag.
        if (this.signaled) {
            return false;
        }
        this.signaled = true;
        notifyAll();
        return true;
    }

    @Override
    public void r(Object obj, Object obj2) {
        o_2 client = (o_2) obj;
        j taskSource = (j) obj2;
        B_2 holder = client.c_2;
        i_2 gmsClient = (i_2) holder.b;
        ((o_2) gmsClient.b).checkConnected();
        a_2 service = gmsClient.G();
        Parcel parcel = service.n();
        int i = z_2.a;
        boolean value = this.signaled;
        parcel.writeInt(value ? 1 : 0);
        service.s1(12, parcel);
        holder.a = value;
        taskSource.b(null);
    }

    @Override // com.google.android.gms.internal.ads.uk
    public void zza(Object obj) {
        switch (this.kind) {
            case 3:
                ((rk) obj).i(this.signaled);
                break;
            default:
                ((rk) obj).A(this.signaled);
                break;
        }
    }

    public SignalLatch(Context context, boolean signaled) {
        this.kind = 0;
        this.signaled = signaled;
    }

    public SignalLatch(boolean signaled, int i) {
        this.kind = i;
        this.signaled = signaled;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
