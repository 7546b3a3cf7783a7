/*
 * Loader whose background work checks a set of clients. loadInBackground throws
 * UnsupportedOperationException as soon as the set has any element; otherwise it calls tryAcquire
 * on the semaphore and returns null. onStartLoading drains any leftover permits before forcing a
 * load.
 */
package app.signin;

import Wd.o_2;

import android.content.Context;
import android.util.Log;

import androidx.loader.content.AsyncTaskLoader;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public final class SignInLoader extends AsyncTaskLoader {
    public final Set clients;
    public final Semaphore semaphore = new Semaphore(0);

    public SignInLoader(Context context, Set set) {
        super(context);
        this.clients = set;
    }

    @Override
    public final Object loadInBackground() {
        Iterator it = this.clients.iterator();
        if (it.hasNext()) {
            ((o_2) it.next()).getClass();
            throw new UnsupportedOperationException();
        }
        try {
            this.semaphore.tryAcquire(0, 5L, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Log.i("GACSignInLoader", "Unexpected InterruptedException", e);
            // The interrupt flag is set again so the interruption stays visible on this thread
            // after being caught here.
            Thread.currentThread().interrupt();
        }
        return null;
    }

    @Override
    public final void onStartLoading() {
        this.semaphore.drainPermits();
        forceLoad();
    }
}
