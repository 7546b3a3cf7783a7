/*
 * Keeps a set of DeliveryListener objects and holds one broadcast receiver for the install-status
 * action while that set is non-empty. registerListener and unregisterListener change the set under
 * the instance lock, then call updateReceiverState. updateReceiverState creates and registers the
 * receiver when the first listener arrives and unregisters it when the last one leaves.
 */
package app.update;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.google.android.gms.internal.ads.Ea_2;

import java.util.HashSet;

import listeners.DeliveryListener;

import servicebridge.TagLogger;

public final class InstallListenerRegistry {
    public final TagLogger logger;
    public final IntentFilter filter;
    public final Context context;
    public final HashSet listeners;
    public receivers.SwitchingReceiver receiver;

    public InstallListenerRegistry(Context context) {
        TagLogger logger = new TagLogger("AppUpdateListenerRegistry", 0);
        IntentFilter filter = new IntentFilter("com.google.android.play.core.install.ACTION_INSTALL_STATUS");
        this.listeners = new HashSet();
        this.receiver = null;
        this.logger = logger;
        this.filter = filter;
        Context applicationContext = context.getApplicationContext();
        // Uses the application context when there is one and falls back to the given context when
        // it is null.
        this.context = (applicationContext != null) ? applicationContext : context;
    }

    /**
     * The set is a HashSet, so adding the same listener twice keeps a single entry, and one
     * unregister removes it.
     */
    public final synchronized void registerListener(DeliveryListener installStateUpdatedListener) {
        logger.log("registerListener");
        listeners.add(installStateUpdatedListener);
        updateReceiverState();
    }

    public final synchronized void unregisterListener(DeliveryListener installStateUpdatedListener) {
        logger.log("unregisterListener");
        listeners.remove(installStateUpdatedListener);
        updateReceiverState();
    }

    /**
     * Not synchronized itself; registerListener and unregisterListener call it while holding the
     * instance lock. A receiver is created only when none is held, so at most one is registered at
     * a time.
     */
    public final void updateReceiverState() {
        HashSet hashSet = listeners;
        boolean isEmpty = hashSet.isEmpty();
        Context context = this.context;
        if (!isEmpty && receiver == null) {
            this.receiver = new receivers.SwitchingReceiver(this, 13);
            // On API 33 and above, registration goes through Ea_2.u instead of the two-argument
            // registerReceiver.
            if (Build.VERSION.SDK_INT >= 33) {
                Ea_2.u(context, this.receiver, this.filter);
            } else {
                context.registerReceiver(this.receiver, this.filter);
            }
        }
        // Runs after the add branch. With a non-empty set it does nothing. With an empty set it
        // unregisters the receiver and clears the field, so the next registration builds a new
        // one.
        if (hashSet.isEmpty()) {
            receivers.SwitchingReceiver registered = this.receiver;
            if (registered != null) {
                context.unregisterReceiver(registered);
                this.receiver = null;
            }
        }
    }
}
