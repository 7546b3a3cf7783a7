/*
 * Keeps entries in first-in, first-out order, with every access guarded by one lock shared across
 * all instances.
 */
package app.queue;

import java.util.ArrayList;

public final class EntryQueue {
    public static final Object lock = new Object();
    public ArrayList entries = new ArrayList();

    /**
     * Removes and returns the oldest entry, or null when the list is empty; any exception is
     * swallowed and also yields null.
     */
    public final QueueEntry poll() {
        QueueEntry queueEntry = null;
        synchronized (lock) {
            try {
                if (!entries.isEmpty()) {
                    queueEntry = (QueueEntry) entries.remove(0);
                }
            } catch (Exception e) {
            }
        }
        return queueEntry;
    }
    public final void enqueue(QueueEntry queueEntry) {
        synchronized (lock) {
            try {
                int size = entries.size();
                // past 50 entries, the oldest 10 are dropped
                if (size > 50) {
                    ArrayList arrayList = new ArrayList();
                    // Example: with 51 entries, indices 10 to 50 are copied (41 entries) and the
                    // new one is appended, leaving 42; the check runs before adding, so the list
                    // can hold 51.
                    for (int i = 10; i < size; i++) {
                        arrayList.add((QueueEntry) entries.get(i));
                    }
                    arrayList.add(queueEntry);
                    entries = arrayList;
                } else {
                    entries.add(queueEntry);
                }
            } catch (Exception e) {
            }
        }
    }
}
