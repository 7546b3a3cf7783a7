/*
 * Totals file sizes under a path by recursing through directories. The stored context is not
 * needed by the static size method.
 */
package app.update;

import android.content.Context;

import java.io.File;

public final class DirectorySizeCalculator {
    public final Context context;

    public DirectorySizeCalculator(Context context) {
        this.context = context;
    }

    /**
     * A non-directory returns its length. A directory returns the sum of its children's sizes and
     * adds nothing for itself. A null listing counts as 0.
     */
    public static long directorySize(File file) {
        if (file.isDirectory()) {
            long total = 0;
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    total += directorySize(child);
                }
            }
            return total;
        }
        return file.length();
    }
}
