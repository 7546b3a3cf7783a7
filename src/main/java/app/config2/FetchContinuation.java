/*
 * Turns finished installation-ID and auth-token tasks into a remote-config fetch and returns the
 * outcome as a task. Both inputs are checked in order before any fetch runs. Fetcher.fetch then
 * runs with the stored time and custom signals. Only a response with status 0 is stored through
 * the fetcher's cache client before its result is passed on.
 */
package app.config2;

import com.google.android.gms.tasks.Task;

import auth.AuthToken;
import app.update2.UpdateUiListener;
import errors.FetchException;
import errors.InstallationException;
import tasks.util.TaskUtils;
import tasks.Logger2;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Date;
import java.util.HashMap;

public final class FetchContinuation implements Logger2 {
    public final HashMap customSignals;
    public final Fetcher fetcher;
    public final TaskCompletionSource installationIdTask;
    public final Date fetchTime;
    public final TaskCompletionSource authTokenTask;

    public FetchContinuation(Fetcher fetcher, TaskCompletionSource taskCompletionSource, TaskCompletionSource taskCompletionSource2, Date date, HashMap hashMap) {
        this.fetcher = fetcher;
        this.installationIdTask = taskCompletionSource;
        this.authTokenTask = taskCompletionSource2;
        this.fetchTime = date;
        this.customSignals = hashMap;
    }

    @Override // tasks.Logger2
    public final Object onComplete(Task task) {
        Date date = this.fetchTime;
        HashMap hashMap = this.customSignals;
        Fetcher fetcher = this.fetcher;
        TaskCompletionSource taskCompletionSource = this.installationIdTask;
        // The ID task is checked before the token task, so when both have failed, callers see the
        // ID failure.
        if (!taskCompletionSource.l()) {
            return TaskUtils.forException(new InstallationException("Firebase Installations failed to get installation ID for fetch.", taskCompletionSource.i()));
        }
        if (!this.authTokenTask.l()) {
            return TaskUtils.forException(new InstallationException("Firebase Installations failed to get installation auth token for fetch.", this.authTokenTask.i()));
        }
        String str = (String) taskCompletionSource.j();
        String str2 = ((AuthToken) this.authTokenTask.j()).token;
        try {
            FetchResponse fetch = fetcher.fetch(str, str2, date, hashMap);
            // Any nonzero status skips caching, and the response is returned as is.
            if (fetch.status != 0) {
                return TaskUtils.forResult(fetch);
            }
            ConfigContainer configContainer = fetch.config;
            // The config is stored first. UpdateUiListener then runs on the fetcher's executor
            // with the response.
            return fetcher.cacheClient.putConfig(configContainer).m(fetcher.executor, new UpdateUiListener(fetch, 13));
        } catch (FetchException e) {
            return TaskUtils.forException(e);
        }
    }
}
