/*
 * Runs paged network loads so that each of the three load types (initial, before, after) has at
 * most one request in flight. Each type has a RequestQueue that holds its running request, its
 * saved failure, its last error and its status, all read and written under mLock. runIfNotRunning
 * marks a queue as running and runs the request. The request's Callback reports back through
 * recordResult, which frees the slot and keeps a failure for retryAllFailed. Every change is
 * copied into an immutable StatusReport under the lock and dispatched to listeners after the lock
 * is released.
 */
package androidx.paging;

import androidx.annotation.AnyThread;
import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs the network requests of a paging boundary callback: at most one request of each
 * {@link RequestType} at a time, remembers the failed ones so that {@link #retryAllFailed()} can
 * run them again, and reports every status change to its listeners.
 */
public class PagingRequestHelper {

    /**
     * Guards every RequestQueue field. Listeners are always called after the lock is released, so
     * no listener code runs while it is held.
     */
    private final Object mLock = new Object();
    private final Executor mRetryService;
    /**
     * Indexed by RequestType.ordinal(), so the array order must match the enum order INITIAL,
     * BEFORE, AFTER.
     */
    @GuardedBy("mLock")
    private final RequestQueue[] mRequestQueues = new RequestQueue[]{
            new RequestQueue(RequestType.INITIAL),
            new RequestQueue(RequestType.BEFORE),
            new RequestQueue(RequestType.AFTER)};
    /**
     * Copy-on-write, so dispatchReport can iterate without the lock while listeners are being
     * added or removed.
     */
    @NonNull
    final CopyOnWriteArrayList<Listener> mListeners = new CopyOnWriteArrayList<>();

    /** @param retryService the executor that runs the retried requests. */
    public PagingRequestHelper(@NonNull Executor retryService) {
        mRetryService = retryService;
    }

    /** Adds a listener; returns true if it was not registered before. */
    @AnyThread
    public boolean addListener(@NonNull Listener listener) {
        return mListeners.add(listener);
    }

    /**
     * Removes one registration of the listener and returns whether one was found.
     */
    public boolean removeListener(@NonNull Listener listener) {
        return mListeners.remove(listener);
    }

    /**
     * Runs the request at once (on the calling thread) unless a request of the same type is
     * running. Returns true if it ran.
     */
    @AnyThread
    public boolean runIfNotRunning(@NonNull RequestType type, @NonNull Request request) {
        // Checked before taking the lock; with no listeners, no report is built at all.
        boolean hasListeners = !mListeners.isEmpty();
        StatusReport report = null;
        synchronized (mLock) {
            RequestQueue queue = mRequestQueues[type.ordinal()];
            // A request of this type is already in flight, so the new one is dropped rather than
            // queued.
            if (queue.mRunning != null) {
                return false;
            }
            queue.mRunning = request;
            queue.mStatus = Status.RUNNING;
            // Starting a run clears the saved failure and error of this type, so retryAllFailed
            // will not rerun it while this run is live.
            queue.mFailed = null;
            queue.mLastError = null;
            if (hasListeners) {
                // The report is a snapshot taken under the lock, so later changes do not alter
                // what listeners receive.
                report = prepareStatusReportLocked();
            }
        }
        if (report != null) {
            dispatchReport(report);
        }
        // The wrapper carries the type, so the callback can find the right queue in recordResult.
        final RequestWrapper wrapper = new RequestWrapper(request, this, type);
        // Runs on the caller's thread. The request may finish later, and the queue stays RUNNING
        // until its callback records a result.
        wrapper.run();
        return true;
    }

    @GuardedBy("mLock")
    private StatusReport prepareStatusReportLocked() {
        // The errors are listed in ordinal order so that getErrorFor can index them by type.
        Throwable[] errors = new Throwable[]{
                mRequestQueues[0].mLastError,
                mRequestQueues[1].mLastError,
                mRequestQueues[2].mLastError
        };
        return new StatusReport(
                getStatusForLocked(RequestType.INITIAL),
                getStatusForLocked(RequestType.BEFORE),
                getStatusForLocked(RequestType.AFTER),
                errors
        );
    }

    @GuardedBy("mLock")
    private Status getStatusForLocked(RequestType type) {
        return mRequestQueues[type.ordinal()].mStatus;
    }

    @AnyThread
    void recordResult(@NonNull RequestWrapper wrapper, @Nullable Throwable throwable) {
        StatusReport report = null;
        final boolean success = throwable == null;
        boolean hasListeners = !mListeners.isEmpty();
        synchronized (mLock) {
            RequestQueue queue = mRequestQueues[wrapper.mType.ordinal()];
            queue.mRunning = null;
            // On success this sets the error to null, so the next report shows no error for the
            // type.
            queue.mLastError = throwable;
            if (success) {
                queue.mFailed = null;
                queue.mStatus = Status.SUCCESS;
            } else {
                // The wrapper is kept whole so that a retry reruns the same request with the same
                // type.
                queue.mFailed = wrapper;
                queue.mStatus = Status.FAILED;
            }
            if (hasListeners) {
                report = prepareStatusReportLocked();
            }
        }
        if (report != null) {
            dispatchReport(report);
        }
    }

    private void dispatchReport(StatusReport report) {
        for (Listener listener : mListeners) {
            listener.onStatusChange(report);
        }
    }

    /** Runs again, on the retry executor, every request whose last run failed. */
    public boolean retryAllFailed() {
        final RequestWrapper[] toBeRetried = new RequestWrapper[RequestType.values().length];
        boolean retried = false;
        synchronized (mLock) {
            for (int i = 0; i < RequestType.values().length; i++) {
                toBeRetried[i] = mRequestQueues[i].mFailed;
                mRequestQueues[i].mFailed = null;
            }
        }
        for (RequestWrapper failed : toBeRetried) {
            if (failed != null) {
                // The retry goes through runIfNotRunning. If a request of that type started in the
                // meantime, the retry is dropped and its failure is not restored.
                failed.retry(mRetryService);
                retried = true;
            }
        }
        return retried;
    }

    /**
     * Binds a request to its helper and type; the same wrapper is stored as the failed entry and
     * reused by its retry.
     */
    static class RequestWrapper implements Runnable {
        @NonNull
        final Request mRequest;
        @NonNull
        final PagingRequestHelper mHelper;
        @NonNull
        final RequestType mType;

        RequestWrapper(@NonNull Request request, @NonNull PagingRequestHelper helper,
                @NonNull RequestType type) {
            mRequest = request;
            mHelper = helper;
            mType = type;
        }

        @Override
        public void run() {
            // Each run gets a fresh Callback, so each run can record exactly one result.
            mRequest.run(new Request.Callback(this, mHelper));
        }

        void retry(Executor service) {
            service.execute(new Runnable() {
                @Override
                public void run() {
                    mHelper.runIfNotRunning(mType, mRequest);
                }
            });
        }
    }

    /** Runs a request and reports its end through the callback, exactly once. */
    public interface Request {
        void run(Callback callback);

        /** Records the end of a request; only the first call counts, later ones throw. */
        class Callback {
            private final AtomicBoolean mCalled = new AtomicBoolean();
            private final RequestWrapper mWrapper;
            private final PagingRequestHelper mHelper;

            Callback(RequestWrapper wrapper, PagingRequestHelper helper) {
                mWrapper = wrapper;
                mHelper = helper;
            }

            public final void recordSuccess() {
                // compareAndSet lets only the first report win, even when two threads report at
                // once.
                if (mCalled.compareAndSet(false, true)) {
                    mHelper.recordResult(mWrapper, null);
                } else {
                    throw new IllegalStateException(
                            "already called recordSuccess or recordFailure");
                }
            }

            public final void recordFailure(@NonNull Throwable throwable) {
                //noinspection ConstantConditions
                if (throwable == null) {
                    throw new IllegalArgumentException("You must provide a throwable describing"
                            + " the error to record the failure");
                }
                if (mCalled.compareAndSet(false, true)) {
                    mHelper.recordResult(mWrapper, throwable);
                } else {
                    throw new IllegalStateException(
                            "already called recordSuccess or recordFailure");
                }
            }
        }
    }

    /** The status of each request type, and the error of each type's last run. */
    public static final class StatusReport {
        @NonNull
        public final Status initial;
        @NonNull
        public final Status before;
        @NonNull
        public final Status after;
        @NonNull
        private final Throwable[] mErrors;

        StatusReport(@NonNull Status initial, @NonNull Status before, @NonNull Status after,
                @NonNull Throwable[] errors) {
            this.initial = initial;
            this.before = before;
            this.after = after;
            this.mErrors = errors;
        }

        /**
         * True if any of the three types is still in flight when the snapshot is taken.
         */
        public boolean hasRunning() {
            return initial == Status.RUNNING
                    || before == Status.RUNNING
                    || after == Status.RUNNING;
        }

        public boolean hasError() {
            return initial == Status.FAILED
                    || before == Status.FAILED
                    || after == Status.FAILED;
        }

        /**
         * Null while the type is running, after it succeeds, and before it has ever run, because
         * starting a run clears the error.
         */
        @Nullable
        public Throwable getErrorFor(@NonNull RequestType type) {
            return mErrors[type.ordinal()];
        }

        @Override
        public String toString() {
            return "StatusReport{"
                    + "initial=" + initial
                    + ", before=" + before
                    + ", after=" + after
                    + ", mErrors=" + Arrays.toString(mErrors)
                    + '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            StatusReport that = (StatusReport) o;
            if (initial != that.initial) return false;
            if (before != that.before) return false;
            if (after != that.after) return false;
            return Arrays.equals(mErrors, that.mErrors);
        }

        @Override
        public int hashCode() {
            int result = initial.hashCode();
            result = 31 * result + before.hashCode();
            result = 31 * result + after.hashCode();
            result = 31 * result + Arrays.hashCode(mErrors);
            return result;
        }
    }

    public interface Listener {
        void onStatusChange(@NonNull StatusReport report);
    }

    public enum Status {
        RUNNING,
        SUCCESS,
        FAILED
    }

    public enum RequestType {
        INITIAL,
        BEFORE,
        AFTER
    }

    /**
     * Per-type state, read and written only under mLock.
     */
    class RequestQueue {
        @NonNull
        final RequestType mRequestType;
        @Nullable
        RequestWrapper mFailed;
        @Nullable
        Request mRunning;
        @Nullable
        Throwable mLastError;
        /**
         * Starts as SUCCESS, so a helper that has run nothing reports nothing running and no
         * error.
         */
        @NonNull
        Status mStatus = Status.SUCCESS;

        RequestQueue(@NonNull RequestType requestType) {
            mRequestType = requestType;
        }
    }
}
