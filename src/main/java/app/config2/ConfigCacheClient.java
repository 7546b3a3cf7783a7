/*
 * Keeps one client per settings identifier and hands out one shared asynchronous load of the
 * stored ConfigContainer, started on the client's executor. getCachedConfig starts or reuses that
 * load. readStoredConfig returns its result directly when it is ready, or else blocks on it
 * through awaitTask. putConfig runs a FetchTask for a container on the executor and chains a
 * CacheStoreContinuation after it. The task held in fetchTask is the shared state, guarded by the
 * instance lock.
 */
package app.config2;

import fetch.FetchRunnable;
import fetch.FetchTask;

import app.adapter2.RootDeepLinkHandler;
import app.branch2.CacheStoreContinuation;

import android.util.Log;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import tasks.util.TaskUtils;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ConfigCacheClient {
    /**
     * Shared instance on which awaitTask registers its handler callbacks.
     */
    public static final androidx.media3.exoplayer.offline.a_2 directExecutor = new androidx.media3.exoplayer.offline.a_2();
    /**
     * Maps each identifier to its client and is guarded by the class lock in getInstance.
     */
    public static final HashMap instances = new HashMap();
    public final Executor executor;
    /**
     * Null until the first getCachedConfig call, and replaced only when the held task has k() true
     * and l() false.
     */
    public TaskCompletionSource fetchTask;
    public final ConfigSettings settings;

    public ConfigCacheClient(Executor executor, ConfigSettings configSettings) {
        this.executor = executor;
        this.settings = configSettings;
        this.fetchTask = null;
    }

    /**
     * Blocks the caller until the handler's CountDownLatch is released or 5 seconds pass,
     * whichever comes first. The same handler is registered through f, d and a.
     */
    public static Object awaitTask(Task task) throws InterruptedException, ExecutionException, TimeoutException {
        TimeUnit timeUnit = TimeUnit.SECONDS;
        RootDeepLinkHandler rootDeepLinkHandler = new RootDeepLinkHandler(25, (byte) 0);
        androidx.media3.exoplayer.offline.a_2 executor = directExecutor;
        task.f(executor, rootDeepLinkHandler);
        task.d(executor, rootDeepLinkHandler);
        task.a(executor, rootDeepLinkHandler);
        if (!((CountDownLatch) rootDeepLinkHandler.target).await(5L, timeUnit)) {
            throw new TimeoutException("Task await timed out.");
        }
        // Once the latch opens, l() decides between returning j() and wrapping i() in an
        // ExecutionException.
        if (task.l()) {
            return task.j();
        }
        throw new ExecutionException(task.i());
    }

    /**
     * The first call for an identifier fixes the executor and settings. Later calls with that
     * identifier get the existing client, and their arguments are ignored.
     */
    public static synchronized ConfigCacheClient getInstance(Executor executor, ConfigSettings configSettings) {
        ConfigCacheClient configCacheClient;
        synchronized (ConfigCacheClient.class) {
            String str = configSettings.identifier;
            HashMap hashMap = instances;
            if (!hashMap.containsKey(str)) {
                hashMap.put(str, new ConfigCacheClient(executor, configSettings));
            }
            configCacheClient = (ConfigCacheClient) hashMap.get(str);
        }
        return configCacheClient;
    }

    public final synchronized Task getCachedConfig() {
        TaskCompletionSource taskCompletionSource = this.fetchTask;
        // Reusing the held task lets concurrent callers share one load instead of each starting
        // their own.
        if (taskCompletionSource == null || (taskCompletionSource.k() && !this.fetchTask.l())) {
            Executor executor = this.executor;
            ConfigSettings configSettings = this.settings;
            // Throws NullPointerException here, before any work is queued, if settings is null.
            Objects.requireNonNull(configSettings);
            this.fetchTask = TaskUtils.callOnExecutor(executor, new FetchRunnable(configSettings, 5));
        }
        return this.fetchTask;
    }

    public final ConfigContainer readStoredConfig() {
        synchronized (this) {
            TaskCompletionSource taskCompletionSource = this.fetchTask;
            // Fast path under the lock. The lock is released before the blocking wait below, so
            // other synchronized calls are not held up for as long as 5 seconds.
            if (taskCompletionSource != null && taskCompletionSource.l()) {
                return (ConfigContainer) this.fetchTask.j();
            }
        }
        try {
            Task cachedConfig = getCachedConfig();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            return (ConfigContainer) awaitTask(cachedConfig);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            Log.d("FirebaseRemoteConfig", "Reading from storage file failed.", e);
            return null;
        }
    }

    public final TaskCompletionSource putConfig(ConfigContainer configContainer) {
        // The FetchTask runs first on the executor. The CacheStoreContinuation gets the same
        // container and runs on the same executor after it.
        FetchTask fetchTask = new FetchTask(3, this, configContainer);
        return TaskUtils.callOnExecutor(this.executor, fetchTask).m(this.executor, new CacheStoreContinuation(1, this, configContainer));
    }
}
