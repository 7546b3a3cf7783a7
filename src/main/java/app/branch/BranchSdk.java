/*
 * Keeps one process-wide client holding the application context, a request queue and a map of
 * timing stats, plus static key and user-agent strings. get creates the instance lazily with
 * double-checked locking on a volatile field, while getInstance and instanceOrNull only read it.
 * Enqueued requests are polled straight away and logged at verbose level.
 */
package app.branch;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Stand-in for the Branch link-service client, which cannot be reached here: it holds the key,
 * the user agent, the request queue and the timing stats. Queued requests are dropped, not sent.
 */
public final class BranchSdk {

    private static final String TAG = "BranchSdk";

    /**
     * Static and volatile, so a value set on one thread is seen by other threads.
     */
    public static volatile String branchKey;

    public static volatile String userAgent;

    private static volatile BranchSdk instance;

    public final Context context;

    public final RequestQueue requestQueue = new RequestQueue();

    public final Stats stats = new Stats();

    private BranchSdk(Context context) {
        this.context = context;
    }

    /** The instance, created with the application context on first use. */
    public static BranchSdk get(Context context) {
        BranchSdk current = instance;
        // Takes a fast path without the lock. The second read inside synchronized stops two
        // threads that both saw null from creating two instances.
        if (current == null) {
            synchronized (BranchSdk.class) {
                current = instance;
                if (current == null) {
                    // The application context is kept rather than the caller's, so a passed
                    // Activity is not held by the singleton.
                    current = new BranchSdk(context.getApplicationContext());
                    instance = current;
                }
            }
        }
        return current;
    }

    /** The instance, or null before {@link #get(Context)} has created it. */
    public static BranchSdk getInstance() {
        return instance;
    }

    public static BranchSdk instanceOrNull() {
        return instance;
    }

    /** Requests waiting for the service; with no service they are dropped when processed. */
    public static final class RequestQueue {
        private final Queue<Object> requests = new ConcurrentLinkedQueue<>();
        private final Queue<Object> unlocked = new ConcurrentLinkedQueue<>();

        public void enqueue(Object request) {
            requests.add(request);
            // Each enqueue polls one request from the head, so with single-threaded use size() is
            // back to 0 after every enqueue.
            processNextQueueItem("enqueue");
        }

        /** Records that the given wait lock is released. */
        public void unlockProcessWait(Object lock) {
            unlocked.add(lock);
        }

        public void processNextQueueItem(String reason) {
            Object request = requests.poll();
            if (request != null) {
                Log.v(TAG, "request dropped (no link service), " + reason + ": " + request);
            }
        }

        public int size() {
            return requests.size();
        }
    }

    /** Timing values recorded per endpoint. */
    public static final class Stats {
        private final Map<String, String> values = new ConcurrentHashMap<>();

        /**
         * A later add with the same key replaces the earlier value, and ConcurrentHashMap rejects
         * a null key or value.
         */
        public void add(String key, String value) {
            values.put(key, value);
        }

        public String get(String key) {
            return values.get(key);
        }
    }
}
