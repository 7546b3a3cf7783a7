/*
 * Holds five untyped slots that each group of methods casts to its own types, so one object serves
 * one role at a time. As a disk cache wrapper, session turns keys into safe strings, events hands
 * out per-key write locks, timestamps is the cache directory, totalSize is the size limit and
 * diskCache is the lazily opened cache. As a session tracker, session holds the metadata and
 * timestamps holds the config. addEvent instead keeps events and timestamps as parallel lists, and
 * clearStoredSession reads session, timestamps and events as preference keys. A method called
 * while its slots hold another role's types fails with ClassCastException.
 */
package R;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.internal.measurement.d1_2;
import com.google.android.gms.internal.measurement.l1;

import R4.ActivityWebViewFallbackBinding;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import app.analytics6.U_2;
import app.analytics6.g0;
import app.analytics6.g1_2;

public final class DiskCacheSession implements u.a_2 {
    public Object session;
    public Object timestamps;
    public Object events;
    public Object diskCache;
    public long totalSize;

    public DiskCacheSession(g1_2 service) {
        this.diskCache = service;
    }

    public DiskCacheSession() {
    }

    @Override
    public void a(q.e resourceKey, ActivityWebViewFallbackBinding activityWebViewFallbackBinding) {
        String str = "DiskLruCacheWrapper";
        String safeKey = ((u.f) this.session).b(resourceKey);
        Bj.m_2 writeLocker = (Bj.m_2) this.events;
        u.b_2 writeLock;
        synchronized (writeLocker) {
            // The key's lock is looked up or created inside the map's monitor, and its holder
            // count b is bumped there, so two puts for one key share one lock. The outer finally
            // hands the key back through C.
            writeLock = (u.b_2) ((HashMap) writeLocker.b).get(safeKey);
            if (writeLock == null) {
                writeLock = ((ha.a_2) writeLocker.c_2).t();
                ((HashMap) writeLocker.b).put(safeKey, writeLock);
            }
            writeLock.b++;
        }
        // The lock is taken outside the monitor, so a slow write for one key does not block lock
        // lookups for other keys.
        writeLock.a.lock();
        try {
            if (Log.isLoggable(str, 2)) {
                Log.v(str, "Put: Obtained: " + safeKey + " for for Key: " + resourceKey);
            }
            try {
                m.c diskCache2 = getDiskCache();
                // An existing entry wins: the put returns without writing, and the outer finally
                // still releases the key.
                if (diskCache2.p(safeKey) != null) {
                    return;
                }
                Hf.s_2 editor = diskCache2.l(safeKey);
                // A null editor means another edit of this key is open even though this thread
                // holds the key's lock.
                if (editor == null) {
                    throw new IllegalStateException("Had two simultaneous puts for: ".concat(safeKey));
                }
                try {
                    File file = editor.e();
                    Object obj2 = activityWebViewFallbackBinding.second;
                    Object obj3 = activityWebViewFallbackBinding.third;
                    // The binding carries the encoder in first, the data in second and the options
                    // in third. The encoder reports whether it wrote the file.
                    boolean encode = ((q.b_2) activityWebViewFallbackBinding.first).c(obj2, file, (q.i_2) obj3);
                    if (encode) {
                        // Commits only on success and then sets a, so the finally below aborts
                        // exactly the edits that were not committed, including those left behind
                        // by an encoder exception.
                        m.c.b((m.c) editor.d, editor, true);
                        editor.a = true;
                    }
                } finally {
                    // Abort the edit unless it was committed above.
                    if (!editor.a) {
                        try {
                            editor.c();
                        } catch (IOException ignored) {
                        }
                    }
                }
            } catch (IOException e) {
                // IO failures are logged at warn level and dropped, so a failed put leaves the
                // entry out of the cache but never throws to the caller.
                if (Log.isLoggable(str, 5)) {
                    Log.w(str, "Unable to put to disk cache", e);
                }
            }
        } finally {
            ((Bj.m_2) this.events).C(safeKey);
        }
    }

    @Override
    public File b(q.e resourceKey) {
        String safeKey = ((u.f) this.session).b(resourceKey);
        if (Log.isLoggable("DiskLruCacheWrapper", 2)) {
            Log.v("DiskLruCacheWrapper", "Get: Obtained: " + safeKey + " for for Key: " + resourceKey);
        }
        try {
            ha.a_2 value = getDiskCache().p(safeKey);
            if (value != null) {
                return ((File[]) value.b)[0];
            }
            return null;
        } catch (IOException e) {
            if (!Log.isLoggable("DiskLruCacheWrapper", 5)) {
                return null;
            }
            Log.w("DiskLruCacheWrapper", "Unable to get from disk cache", e);
            return null;
        }
    }

    /**
     * Opens the cache on first use from the directory in timestamps and the size limit in
     * totalSize. It is synchronized so that racing first calls open the cache once.
     */
    public synchronized m.c getDiskCache() throws IOException {
        if (((m.c) this.diskCache) == null) {
            this.diskCache = m.c.t((File) this.timestamps, this.totalSize);
        }
        return (m.c) this.diskCache;
    }

    public void startSession(Context context) {
        r_2 metaData = (r_2) this.session;
        // A nonzero id means a session is running, so a second start keeps it.
        if (metaData.d > 0) {
            return;
        }
        metaData.f = true;
        ((l0.d_2) this.diskCache).a = null;
        // The id is the start time in whole seconds, for example 5,000,250 ms gives 5000.
        metaData.d = (int) (System.currentTimeMillis() / 1000);
        o_2 config = (o_2) this.timestamps;
        Li.i_2 logger = config.b();
        StringBuilder sb = new StringBuilder("Session created with ID: ");
        sb.append(metaData.d);
        String sb2 = sb.toString();
        String str = config.a;
        logger.getClass();
        Li.i_2.n(str, sb2);
        SharedPreferences preferences = A_2.d(context);
        int lastSessionId = A_2.b(context, config, "lastSessionId");
        int lastSessionEnd = A_2.b(context, config, "sexe");
        // Both stored values are times in seconds, so their difference is the last session's
        // length: id 1000 and end 1600 give 600. With no stored end, k keeps its old value.
        if (lastSessionEnd > 0) {
            metaData.k = lastSessionEnd - lastSessionId;
        }
        Li.i_2 logger2 = config.b();
        StringBuilder sb3 = new StringBuilder("Last session length: ");
        sb3.append(metaData.k);
        sb3.append(" seconds");
        String sb4 = sb3.toString();
        logger2.getClass();
        Li.i_2.n(str, sb4);
        // A stored id of 0 means no earlier session was recorded, so g marks this one as the
        // first.
        if (lastSessionId == 0) {
            metaData.g = true;
        }
        // Saves the new id so the next start can measure this session's length.
        A_2.h(preferences.edit().putInt(A_2.k(config, "lastSessionId"), metaData.d));
    }

    public void setSession(l1 sessionValue) {
        this.session = sessionValue;
    }

    /**
     * Returns false either when the event is refused or when it was added and the batch has just
     * reached its count limit, so false alone does not tell whether the event was kept.
     */
    public boolean addEvent(long timestamp, d1_2 event) {
        if (((ArrayList) this.events) == null) {
            this.events = new ArrayList();
        }
        if (((ArrayList) this.timestamps) == null) {
            this.timestamps = new ArrayList();
        }
        // Only events from the same hour as the first queued one are batched together.
        boolean isEmpty = ((ArrayList) this.events).isEmpty();
        if (!isEmpty) {
            long firstTime = ((d1_2) ((ArrayList) this.events).get(0)).A();
            // An hour is millis divided by 3,600,000. So 3,600,000 and 7,199,999 both give hour 1
            // and batch together, while 7,200,000 gives hour 2 and is refused.
            if (firstTime / 1000L / 60L / 60L != event.A() / 1000L / 60L / 60L) {
                return false;
            }
        }
        long newSize = this.totalSize + event.a(null);
        g1_2 service = (g1_2) this.diskCache;
        service.K();
        // A running size at or above the limit refuses the event and leaves the totals unchanged.
        // A limit below 0 is treated as 0.
        if (newSize >= Math.max(0, ((Integer) ve.w_2.j.a(null)).intValue())) {
            return false;
        }
        this.totalSize = newSize;
        ((ArrayList) this.events).add(event);
        ((ArrayList) this.timestamps).add(Long.valueOf(timestamp));
        int size = ((ArrayList) this.events).size();
        service.K();
        // With a count limit of 3, the third add returns false. A limit below 1 counts as 1, so
        // each accepted event then returns false.
        return size < Math.max(1, ((Integer) ve.w_2.k.a(null)).intValue());
    }

    public void endSession() {
        r_2 metaData = (r_2) this.session;
        // Zeroing the id lets the next startSession create a new session.
        metaData.d = 0;
        metaData.B(false);
        r_2 metaData2 = (r_2) this.session;
        if (metaData2.g) {
            metaData2.g = false;
        }
        Li.i_2 logger = ((o_2) this.timestamps).b();
        String str = ((o_2) this.timestamps).a;
        logger.getClass();
        Li.i_2.n(str, "Session destroyed; Session ID is now 0");
        r_2 metaData3 = (r_2) this.session;
        synchronized (metaData3) {
            metaData3.n = null;
        }
        ((r_2) this.session).v();
        ((r_2) this.session).u();
        ((r_2) this.session).w();
    }

    public void clearStoredSession() {
        U_2 settings = (U_2) this.diskCache;
        settings.q0();
        ((g0) settings.a).L.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        // Removes the entries stored under the keys in timestamps and events and records the
        // current time under the key in session. apply writes the change asynchronously.
        SharedPreferences.Editor edit = settings.y0().edit();
        edit.remove((String) this.timestamps);
        edit.remove((String) this.events);
        edit.putLong((String) this.session, currentTimeMillis);
        edit.apply();
    }
}
