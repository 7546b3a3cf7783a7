/*
 * Runs as a task that fills a shared AtomicReference, either through a queued service request or
 * with one typed configuration value looked up for the app's own ID. The mode picks the work: 0
 * builds metadata and queues a request on the service client, 1 to 4 read a string, int, long or
 * double, and any other mode reads a boolean. Each read mode writes the reference while holding
 * its lock and then calls notify on it, so a thread waiting on that same reference wakes once the
 * value is set.
 */
package app.analytics6;

import android.os.Bundle;

import com.google.android.gms.internal.ads.N6;

import java.util.concurrent.atomic.AtomicReference;

public final class ConfigFetchTask implements Runnable {
    /**
     * Chooses the branch in run; the no-argument constructor fixes it at 0.
     */
    public final int mode;
    public AtomicReference result;
    public AnalyticsApi owner;

    /**
     * Leaves result and owner null, so both public fields must be assigned before run, because
     * every mode dereferences owner.
     */
    public ConfigFetchTask() {
        this.mode = 0;
    }

    public ConfigFetchTask(AnalyticsApi owner, AtomicReference result, int mode) {
        this.mode = mode;
        this.result = result;
        this.owner = owner;
    }

    private void loadStringValue() {
        // notify may only be called while holding the reference's monitor; otherwise it throws
        // IllegalMonitorStateException.
        synchronized (this.result) {
            try {
                AtomicReference atomicReference = this.result;
                AnalyticsRuntime runtime = (AnalyticsRuntime) this.owner.runtime;
                BaseRecyclerViewHolder baseRecyclerViewHolder = runtime.config;
                String appId = runtime.getIdentity().getAppId();
                // getClass() throws NullPointerException here if the runtime has no config, before
                // any lookup is made.
                baseRecyclerViewHolder.getClass();
                atomicReference.set(baseRecyclerViewHolder.getString(appId, BookmarkViewModel.STRING_FLAG));
            } finally {
                // Runs in finally, so a waiter is woken even when the lookup throws; in that case
                // the reference keeps its earlier value.
                this.result.notify();
            }
        }
    }

    private void loadIntValue() {
        synchronized (this.result) {
            try {
                AtomicReference atomicReference = this.result;
                AnalyticsRuntime runtime = (AnalyticsRuntime) this.owner.runtime;
                BaseRecyclerViewHolder baseRecyclerViewHolder = runtime.config;
                String appId = runtime.getIdentity().getAppId();
                baseRecyclerViewHolder.getClass();
                atomicReference.set(baseRecyclerViewHolder.getInt(appId, BookmarkViewModel.INT_FLAG));
            } finally {
                this.result.notify();
            }
        }
    }

    private void loadLongValue() {
        synchronized (this.result) {
            try {
                AtomicReference atomicReference = this.result;
                AnalyticsRuntime runtime = (AnalyticsRuntime) this.owner.runtime;
                atomicReference.set(runtime.config.getLong(runtime.getIdentity().getAppId(), BookmarkViewModel.LONG_FLAG));
            } finally {
                this.result.notify();
            }
        }
    }

    private void loadDoubleValue() {
        synchronized (this.result) {
            try {
                AtomicReference atomicReference = this.result;
                AnalyticsRuntime runtime = (AnalyticsRuntime) this.owner.runtime;
                atomicReference.set(runtime.config.getDouble(runtime.getIdentity().getAppId(), BookmarkViewModel.DOUBLE_FLAG));
            } finally {
                this.result.notify();
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                Core.BaseComponent component = this.owner;
                // Stored parameters may be absent, so null is replaced by an empty Bundle and the
                // request always carries a bundle.
                Bundle params = component.getPreferences().storedParams.read();
                ServiceClient client = ((AnalyticsRuntime) component.runtime).getServiceClient();
                if (params == null) {
                    params = new Bundle();
                }
                // Both client checks run before any metadata is built or anything is queued.
                client.checkThread();
                client.checkInitialized();
                AppMetadata metadata = client.createMetadata(false);
                // This mode calls no notify itself; the result reference goes to the queued N6
                // task together with the metadata and the parameters.
                client.enqueue(new N6(6, client, this.result, metadata, params, false));
                return;
            case 1:
                loadStringValue();
                return;
            case 2:
                loadIntValue();
                return;
            case 3:
                loadLongValue();
                return;
            case 4:
                loadDoubleValue();
                return;
            // Catches mode 5 and every other value, negatives included, so an unknown mode reads a
            // boolean instead of failing.
            default:
                synchronized (this.result) {
                    try {
                        AtomicReference atomicReference = this.result;
                        AnalyticsRuntime runtime = (AnalyticsRuntime) this.owner.runtime;
                        atomicReference.set(runtime.config.getBoolean(runtime.getIdentity().getAppId(), BookmarkViewModel.BOOLEAN_FLAG));
                    } finally {
                        this.result.notify();
                    }
                }
                return;
        }
    }
}
