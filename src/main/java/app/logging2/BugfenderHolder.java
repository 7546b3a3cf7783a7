/*
 * Lazily creates the single Bugfender with double-checked locking: a lock-free read comes first,
 * then a second check under the class lock, so only one thread constructs it.
 */
package app.logging2;

import android.content.Context;

public final class BugfenderHolder {
    public static Bugfender getInstance(Context context) {
        Bugfender bugfender = Bugfender.instance;
        if (bugfender == null) {
            synchronized (Bugfender.class) {
                bugfender = Bugfender.instance;
                if (bugfender == null) {
                    bugfender = new Bugfender(context);
                    Bugfender.instance = bugfender;
                }
            }
        }
        return bugfender;
    }
}
